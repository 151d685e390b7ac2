/*
 * Bottom share popup offering five social targets, the system share sheet and link copying. The
 * constructor stores the activity, share service, text, link and image, inflates the layout and
 * sends every button to onClick. Social targets go through postShare, which loads text and image
 * into the share service and closes the popup in its completion callback. showAtLocation dims the
 * host window and dismiss restores it.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.common.util.UIHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * 分享一段文字、一个链接和一张图片的弹窗(老版友盟分享)，用户中心分享App时使用
 */
public class SharePop_forUserCenter extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private UMSocialService mController;
    private String shareUrl;
    private String shareContent;
    private UMImage shareImage;

    public SharePop_forUserCenter(Activity activity, UMSocialService mController, String shareUrl,
                                  String shareContent, UMImage shareImage) {
        super(activity);
        this.activity = activity;
        this.mController = mController;
        this.shareUrl = shareUrl;
        this.shareContent = shareContent;
        this.shareImage = shareImage;

        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable lets the focusable popup be closed by touching outside
        // it or pressing back.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable lets the popup receive key events such as back.
        setFocusable(true);
        popView.findViewById(R.id.qq_popshare).setOnClickListener(this);
        popView.findViewById(R.id.sina_popshare).setOnClickListener(this);
        popView.findViewById(R.id.weixin_popshare).setOnClickListener(this);
        popView.findViewById(R.id.qqweibo_popshare).setOnClickListener(this);
        popView.findViewById(R.id.moment_popshare).setOnClickListener(this);
        popView.findViewById(R.id.close_popshare).setOnClickListener(this);
        popView.findViewById(R.id.sharemore_popshare).setOnClickListener(this);
        popView.findViewById(R.id.copylink_popshare).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_popshare:
                postShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.moment_popshare:
                postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.sina_popshare:
                postShare(SHARE_MEDIA.SINA);
                break;
            case R.id.qq_popshare:
                postShare(SHARE_MEDIA.QQ);
                break;
            case R.id.qqweibo_popshare:
                postShare(SHARE_MEDIA.TENCENT);
                break;
            case R.id.sharemore_popshare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Joins the text and the link with two spaces, the same format postShare uses.
                intent.putExtra(Intent.EXTRA_TEXT, shareContent + "  " + shareUrl);
                activity.startActivity(Intent.createChooser(intent, "选择分享"));
                dismiss();
                break;
            case R.id.copylink_popshare:
                // Uses the older android.text.ClipboardManager, whose setText places the link on
                // the clipboard as plain text.
                ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(shareUrl);
                UIHelper.ToastMessage(activity, "链接复制成功");
                dismiss();
                break;
            // Reached by the close button and any other id, which closes the popup without
            // sharing.
            default:
                dismiss();
                break;
        }
    }

    /**
     * Writes the content onto the shared controller before each post, overwriting whatever was set
     * on it earlier.
     */
    private void postShare(SHARE_MEDIA platform) {
        mController.setShareContent(shareContent + "  " + shareUrl);
        mController.setShareImage(shareImage);
        mController.postShare(activity, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // 40000 是用户取消，不提示
                if (eCode == 200) {
                    UIHelper.ToastMessage(activity, "分享成功！");
                } else if (eCode != 40000) {
                    UIHelper.ToastMessage(activity, "分享失败，请稍候重试。");
                }
                // The popup closes whatever the result code, and dismiss also brings the page back
                // to full brightness.
                dismiss();
            }
        });
    }

    /**
     * 显示时把页面调暗，dismiss 时恢复
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the host window to half opacity. setAttributes must be called again for the change
        // to take effect.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Only showAtLocation is overridden to dim, but every dismiss resets the window to full
        // opacity.
        super.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
