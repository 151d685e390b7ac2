/*
 * Runs the About screen: it shows the app version, a menu list whose taps are dispatched by each
 * entry's menu ID, and logs a logged-in user into the customer service helper. On creation it also
 * checks the clipboard and, when the copied text contains the site's domain, offers to open it in
 * the app. The update entry shows a progress dialog, asks the update helper for a new version and
 * either offers a download dialog or reports the result. A hidden debug view opens DebugActivity
 * after enough taps, and the tap count restarts whenever the screen resumes.
 */
package com.miremex.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.WebViewActivity;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.ui.usercenter.bean.AboutModel;
import com.miremex.common.starting_guide.GuideActivityV2;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.nfts.KefuUtils;
import com.miremex.data.net.inter.OnCheckUpdataListener;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.user.adapter.AboutAdapter;

import java.util.ArrayList;

public class AboutActivity extends BackBnBaseActivityV2 {
    private TextView versionCode_tv;
    private MyScrollListView listView;
    private AboutAdapter adapter;
    private ArrayList<AboutModel> infoList;
    /**
     * Set by the update callback and read later by the upgrade button, so the dialog's download
     * link comes from the latest check.
     */
    private UpdateInfoModel updateInfoModel;

    /**
     * Taps on the hidden debug view since the last onResume.
     */
    int debugClickCount = 0;

    @BindView(R.id.debug_view)
    View debugView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
        changeBarTheme(1);
        setTitle("关于");
        versionCode_tv = (TextView) findViewById(R.id.versioncode_tv_about);

        listView = (MyScrollListView) findViewById(R.id.listview_about);
        // The third constructor argument is the menu ID that the click switch below dispatches on;
        // list order is display order.
        infoList = new ArrayList<AboutModel>();
        infoList.add(new AboutModel("检查更新", "", 0));
        infoList.add(new AboutModel("意见反馈", "", 2));
        infoList.add(new AboutModel("关注我们", "", 3));
        infoList.add(new AboutModel("服务条款", "", 4));
        infoList.add(new AboutModel("查看欢迎页", "", 5));
        adapter = new AboutAdapter(getApplicationContext(), infoList);
        listView.setAdapter(adapter);

        // getAppVersionName returns "" on failure, which would show just "V".
        String currentVersion = getAppVersionName(getApplicationContext());
        // 设置 版本名称
        versionCode_tv.setText("V" + currentVersion);

        UserDataUtil util = UserDataUtil.getInstance(this);
        if (util.isLogin()) {
            KefuUtils.getInstance(this).login();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list position indexes infoList directly, so the adapter must show the
                // entries in the same order as this list.
                AboutModel app = infoList.get(position);
                DebugUtil.i(app.getMenuName());
                EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.AboutItemClick, app.getMenuName());
                switch (app.getMenuID()) {
                    case 0:// 检测更新
                        // The progress dialog opened here is closed by the update callbacks in
                        // checkUpdata.
                        showPGDialog("检查更新...");
                        checkUpdata();
                        break;
                    case 1:// 打分
                        try {
                            Uri uri = Uri.parse("market://details?id="
                                    + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    case 2:// 意见反馈
                        Intent intent = new Intent(AboutActivity.this,
                                FeedBackActivity.class);
                        startActivity(intent);
                        break;
                    case 3:// 关注我们
                        UIHelper.showFoucsUsActivity(AboutActivity.this, "关注我们", "https://m.shop.example/mobile/followus.html");
                        break;
                    case 4:// 服务条款
                        UIHelper.showWebView(AboutActivity.this, "服务条款", "https://m.shop.example/mobile/ServiceAgreement.html");
                        break;
                    case 5:// 查看欢迎页
                        Intent welcomeIntent = new Intent(AboutActivity.this, GuideActivityV2.class);
                        startActivity(welcomeIntent);
                        break;
                    case 6:// 常见问题
                        Intent helpIntent = new Intent();
                        helpIntent.setClass(AboutActivity.this, WebViewActivity.class);
                        helpIntent.putExtra("barTitle", "常见问题");
                        helpIntent.putExtra("activityUrl", "https://m.shop.example/help.html");
                        startActivity(helpIntent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Called once per creation, after the list is set up; returning to the screen does not
        // check again.
        readClipBoard();

        debugView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old value is compared before the increment: taps 1 to 10 see 0 to 9, the
                // 11th tap sees 10 and opens the debug screen; later taps see 11 and up and do
                // nothing until onResume resets the count.
                if(debugClickCount++ == 10) {
                    // 进入
                    Intent intent = new Intent(AboutActivity.this, DebugActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        debugClickCount = 0;
    }

    public void readClipBoard() {
        try {
            //粘贴板读取，如果包含站点链接询问是否跳转
            ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // No clip, or a clip with no items, means nothing to offer.
            if (cb.getPrimaryClip() == null || cb.getPrimaryClip().getItemCount() == 0) {
                return;
            }
            // Only the first clip item is examined.
            final String copyString = cb.getPrimaryClip().getItemAt(0).getText().toString();
            // 站点链接判定
            if (StringUtil.isEmpty(copyString) || !copyString.contains("shop.example")) {
                return;
            }
            // Only the positive button acts, handing the copied text to UIHelper.gotoView; the
            // other choices just close the dialog.
            UIHelper.showAlertDialog(this, "提示", "检测到剪切板有shop.example，是否开始跳转？", "跳转", new UIHelper.OnAlertDialogClickListener() {
                @Override
                public void PositiveButtonClick() {
                    UIHelper.gotoView(copyString, "", AboutActivity.this);
                }

                @Override
                public void NegativeButtonClick() {

                }

                @Override
                public void Cancel() {

                }

                @Override
                public void NeutralButtonClick() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查更新
     */
    private void checkUpdata() {

        appDataHelper.checkUpdata(new OnCheckUpdataListener() {
            @Override
            public void onFindNewVersion(UpdateInfoModel updateInfo) {
                updateInfoModel = updateInfo;
                // The progress dialog is not dismissed here; onFinish closes it.
                showUpDateDialog("有新版本", updateInfoModel.getUpdateInfo());
            }

            @Override
            public void onTimeOut() {
                // On timeout or when no new version exists, a toast reports the result and the
                // progress dialog is closed.
                UIHelper.showToast(getApplicationContext(),
                        R.string.wangluobugeili);
                dismissPGDialog();
            }

            @Override
            public void onNotFindNewVersion() {
                UIHelper.showToast(getApplicationContext(), "已经是最新版本");
                dismissPGDialog();
            }

            @Override
            public void onFinish(UpdateInfoModel updateInfoModel) {
                dismissPGDialog();
            }
        });


    }

    /**
     * @Description: 让用户选择是否更新
     */
    private void showUpDateDialog(String title, String message) {
        AlertDialog.Builder buider = new AlertDialog.Builder(this);
        buider.setTitle(title);
        buider.setMessage(message);
        buider.setPositiveButton("升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Uses the field set by onFindNewVersion, which always runs before this dialog is
                // shown.
                Uri content_url = Uri.parse(updateInfoModel.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                // The download link is opened by whatever app handles the URL, started as a new
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        buider.create().show();
    }

    // 获取当前的版本号
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    // 获取当前的版本名称
    public static String getAppVersionName(Context context) {
        // Starts as "" so any exception during lookup yields an empty name.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName from the package manager is normalised to "".
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }
}
