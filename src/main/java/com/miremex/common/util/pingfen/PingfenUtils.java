/*
 * Counts departures from the detail page in a private "pingfen" SharedPreferences file. Once the
 * count reaches SHOW_DIALOG_TIMES, it resets the count to zero and shows a dialog with three
 * buttons that cannot be cancelled. Callers call addInfoDetailBackTime on each departure and
 * showPingfenDialog when they want to prompt, and the listener decides what each button does.
 * Because the count lives in preferences, it survives restarts, and every instance reads the same
 * file.
 */
package com.miremex.common.util.pingfen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

/**
 * 应用评分提示：记录离开详情页的次数，达到次数后弹出评分对话框
 */
public class PingfenUtils {

    // 离开详情页多少次后提示评分
    private static final int SHOW_DIALOG_TIMES = 10;
    private static final String KEY_BACK_TIME = "infoDetailBackTime";

    private Activity mActivity;
    private SharedPreferences sp;

    public interface DialogOnClickListener {
        // 去评分
        void onClickPingfen();

        // 提建议
        void onClickTijianyi();

        // 拒绝
        void onClickJujue();
    }

    public static PingfenUtils newInstance(Activity activity) {
        return new PingfenUtils(activity);
    }

    private PingfenUtils(Activity activity) {
        this.mActivity = activity;
        sp = activity.getSharedPreferences("pingfen", Context.MODE_PRIVATE);
    }

    /**
     * 离开详情页的次数加1
     */
    public void addInfoDetailBackTime() {
        // Read-modify-write committed with apply(): memory is updated at once and the disk write
        // happens in the background. The first call stores 1 because a missing value reads as 0.
        sp.edit().putInt(KEY_BACK_TIME, sp.getInt(KEY_BACK_TIME, 0) + 1).apply();
    }

    /**
     * 次数达到时弹出评分对话框并重新计数
     *
     * @return 是否弹出了对话框
     */
    public boolean showPingfenDialog(final DialogOnClickListener dialogOnClickListener) {
        if (sp.getInt(KEY_BACK_TIME, 0) < SHOW_DIALOG_TIMES) {
            return false;
        }
        // The counter is reset before the dialog is shown, so the next prompt comes only after
        // another SHOW_DIALOG_TIMES departures, whichever button the user presses.
        sp.edit().putInt(KEY_BACK_TIME, 0).apply();
        new AlertDialog.Builder(mActivity)
                .setTitle("给我们评个分吧")
                .setMessage("如果您喜欢我们的应用，请给我们一个好评，您的支持是我们前进的动力！")
                .setCancelable(false)
                .setPositiveButton("去评分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogOnClickListener.onClickPingfen();
                    }
                })
                .setNeutralButton("提建议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogOnClickListener.onClickTijianyi();
                    }
                })
                .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogOnClickListener.onClickJujue();
                    }
                })
                .show();
        return true;
    }
}
