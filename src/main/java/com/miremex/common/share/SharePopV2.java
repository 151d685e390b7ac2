/*
 * Shows a bottom-anchored popup grid of share targets and turns a tap into a share to WeChat
 * friends, Moments, a WeChat mini program, Weibo, QQ, the clipboard or the system chooser. A
 * constructor or setShareData fills the share fields, and init builds the view, the default item
 * list, the adapter and the listeners; setPlatFormList can later replace the grid items. Each
 * platform method passes those fields to ShareUtil with mShareCallBack. That callback forwards
 * results to an optional outside ShareCallBack, may request a score for a logged-in user, and
 * closes the popup. showAtLocation dims the host window and dismiss restores it.
 */
package com.miremex.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.common.bean.ShareBean;
import com.miremex.common.bean.share.ShareItemBean;
import com.miremex.common.bean.usercenter.ScoresBean;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.data.net.impl.AddScoreOrGoldNetData;
import com.miremex.data.net.inter.AddScoreCallBack;
import com.miremex.library.StringUtil;
import com.miremex.widget.recyclerview.ScrollViewGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出窗口
 */
public class SharePopV2 extends PopupWindow {
    private View popView;
    private Activity mContext;

    private RecyclerView recyclerView;
    private List<ShareItemBean> shareItemBeanList;
    private SharePopAdapter sharePopAdapter;

    private ImageView close;
    private LayoutInflater inflater;

    private ShareUtil shareUtil;

    private AddScoreOrGoldNetData addScoreOrGoldNetData;

    /**
     * Share payload read directly by every share method; filled by a constructor or setShareData,
     * and left null by the Activity-only constructor until setShareData runs.
     */
    private String shareTitle, shareContent, shareUrl, shareImageUrl, mimiAppPagePath;
    /**
     * Local image used when shareImageUrl is empty; 0 means none, and ShareUtil then reports a
     * failure if no URL is set either.
     */
    private int shareImageResId;

    /**
     * Optional per-platform overrides; empty means the share method builds a default, and
     * shareToSina and shareToQQ store that default back into these fields.
     */
    private String circleContent = "";
    private String weiboShareContent = "";
    private String qqTitle = "";

    /**
     * Optional outside listener; when null, results only drive this popup's toasts, score request
     * and dismissal.
     */
    private ShareCallBack shareCallBack = null;
    private boolean ishasSuccessCallBack = false;


    /**
     * Builds the popup with no share data, so setShareData must run before an item is tapped,
     * because the share methods read the fields as they are.
     */
    public SharePopV2(Activity context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        init();
    }

    /**
     * Copies the bean's fields before init runs, so a non-empty mini program path puts the mini
     * program item at the head of the grid.
     */
    public SharePopV2(Activity context, ShareBean shareData) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        shareContent = shareData.getShareContent();
        shareTitle = shareData.getShareTitle();
        shareUrl = shareData.getShareUrl();
        shareImageUrl = shareData.getShareImageUrl();
        shareImageResId = shareData.getShareImageRes();
        mimiAppPagePath = shareData.getMiniAppPagePath();
        init();
    }

    /**
     * Sets only a local image resource; shareImageUrl and the mini program path stay null, so the
     * grid has no mini program item.
     */
    public SharePopV2(Activity context, String ShaerUrl, String ShareContent, String shareTilte, int shareImageRes) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        shareContent = ShareContent;
        shareUrl = ShaerUrl;
        shareImageResId = shareImageRes;
        shareTitle = shareTilte;
        init();
    }

    public SharePopV2(Activity context, String ShaerUrl, String ShareContent, String shareTilte,
                      String shareImageUrl) {
        // Delegates with an empty mini program path, so the grid starts without the mini program
        // item.
        this(context, ShaerUrl, ShareContent, shareTilte, shareImageUrl, "");

    }

    public SharePopV2(Activity context, String ShaerUrl, String ShareContent, String shareTilte,
                      String shareImageUrl, String miniAppPagePath) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        shareContent = ShareContent;
        shareUrl = ShaerUrl;
        shareTitle = shareTilte;
        this.shareImageUrl = shareImageUrl;
        mimiAppPagePath = miniAppPagePath;
        init();

    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }


    /**
     * Replaces the payload only; the item list built in init is not rebuilt, so a path set here
     * adds no grid item unless setPlatFormList lists PLATFORM_WX_MINI_APP.
     */
    public void setShareData(ShareBean shareData) {
        shareContent = shareData.getShareContent();
        shareTitle = shareData.getShareTitle();
        shareUrl = shareData.getShareUrl();
        shareImageUrl = shareData.getShareImageUrl();
        shareImageResId = shareData.getShareImageRes();
        mimiAppPagePath = shareData.getMiniAppPagePath();
    }

    /**
     * 在底部显示
     */
    public void showAtBottom(View view) {
        // Goes through the overridden showAtLocation below, so the host window is dimmed as well.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public void setWeiboShareContent(String weiboShareContent) {
        this.weiboShareContent = weiboShareContent;
    }

    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }

    public void setPlatForm(@ShareUtil.PlatFormType int platForm) {
        // Wraps the single platform in a one-element list, so the grid shows just that item.
        List<Integer> platFormTypeList = new ArrayList<>(1);
        platFormTypeList.add(platForm);
        setPlatFormList(platFormTypeList);
    }

    /**
     * Replaces the grid items in the order given; values with no case are skipped, and a repeated
     * value adds the item twice.
     */
    public void setPlatFormList(List<Integer> platFormTypeList) {
        if (shareItemBeanList == null) {
            shareItemBeanList = new ArrayList<>();
        }

        // init hands this same list object to the adapter, so clearing and refilling it here and
        // then calling notifyDataSetChanged redraws the grid with the new items.
        shareItemBeanList.clear();
        for (@ShareUtil.PlatFormType int platFormType : platFormTypeList) {

            switch (platFormType) {
                case ShareUtil.PLATFORM_WEIXIN:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WEIXIN, "微信好友", R.drawable.weixin_selector));
                    break;
                case ShareUtil.PLATFORM_WXCIRCLE:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WXCIRCLE, "微信朋友圈",
                            R.drawable.wxcircle));
                    break;
                case ShareUtil.PLATFORM_WEIBO:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WEIBO, "新浪微博",
                            R.drawable.sina_selector));
                    break;
                case ShareUtil.PLATFORM_QQ:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_QQ, "QQ", R.drawable.qq_selector));
                    break;
                case ShareUtil.PLATFORM_COPY_LINK:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_COPY_LINK, "复制链接",
                            R.drawable.popshare_link_2x));
                    break;
                case ShareUtil.PLATFORM_MORE:
                    shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_MORE, "更多分享",
                            R.drawable.popshare_more_2x));
                    break;
                case ShareUtil.PLATFORM_WX_MINI_APP:
                    shareItemBeanList.add(new ShareItemBean(platFormType, "微信小程序", R.drawable.wxapp_logo));
                    break;
                default:
                    break;
            }
        }

        // init always creates the adapter, so the usual path is the else branch, which only
        // refreshes the list.
        if (sharePopAdapter == null) {
            sharePopAdapter = new SharePopAdapter(shareItemBeanList, mContext);
            recyclerView.setLayoutManager(new ScrollViewGridLayoutManager(mContext, 4));
            recyclerView.setAdapter(sharePopAdapter);
        } else {
            sharePopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once from every constructor, before any other call: it creates recyclerView, which
     * setPlatFormList uses, and installs all click and result listeners.
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public void init() {

        shareUtil = new ShareUtil(mContext);
        addScoreOrGoldNetData = new AddScoreOrGoldNetData(mContext);
        // Inflated without a parent, so its layout params are set by hand before it becomes the
        // content view.
        popView = inflater.inflate(R.layout.pop_share_v2, null);
        popView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景颜色透明
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置可获得 焦点
        setFocusable(true);
        // 设置 动画效果
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
        //软键盘不会挡着popupwindow
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置菜单控件的焦点
        popView.setFocusableInTouchMode(true);

        // The view takes touch focus above so it receives key events; the menu key closes a
        // showing popup and consumes the key, while every other key passes through.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean doBack = false;
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (isShowing()) {
                        dismiss();
                        doBack = true;
                    }
                }
                return doBack;
            }
        });

        recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerview_pop_share_v2);
        shareItemBeanList = new ArrayList<>();
        // The mini program item is offered only when a page path is known, and then it comes
        // first; in the four-column grid, six items wrap as 4+2 and seven as 4+3.
        if (StringUtil.isNotEmpty(mimiAppPagePath)) {
            shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WX_MINI_APP, "微信小程序", R.drawable.wxapp_logo));
        }
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WXCIRCLE, "微信朋友圈", R.drawable.wxcircle));
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WEIXIN, "微信好友", R.drawable.weixin_selector));
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_WEIBO, "新浪微博", R.drawable.sina_selector));
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_QQ, "QQ", R.drawable.qq_selector));
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_COPY_LINK, "复制链接", R.drawable.popshare_link_2x));
        shareItemBeanList.add(new ShareItemBean(ShareUtil.PLATFORM_MORE, "更多分享", R.drawable.popshare_more_2x));

        sharePopAdapter = new SharePopAdapter(shareItemBeanList, mContext);
        recyclerView.setLayoutManager(new ScrollViewGridLayoutManager(mContext, 4));
        recyclerView.setAdapter(sharePopAdapter);

        // Routes a tap by the item's platform type, not its position, so a new order from
        // setPlatFormList keeps each item's action.
        sharePopAdapter.setOnItemClickListener(new OnItemClickListener<ShareItemBean>() {
            @Override
            public void onItemClick(ShareItemBean data, int position) {
                switch (data.getSharePlatformType()) {
                    case ShareUtil.PLATFORM_WX_MINI_APP:
                        shareToWxMiniApp();
                        break;
                    case ShareUtil.PLATFORM_WEIXIN:
                        shareToSession();
                        break;
                    case ShareUtil.PLATFORM_QQ:
                        shareToQQ();
                        break;
                    case ShareUtil.PLATFORM_WEIBO:
                        shareToSina();
                        break;
                    case ShareUtil.PLATFORM_WXCIRCLE:
                        shareToMoment();

                        break;
                    case ShareUtil.PLATFORM_COPY_LINK:
                        copyLink();
                        break;
                    case ShareUtil.PLATFORM_MORE:
                        shareMore();
                        break;
                    default:
                        break;
                }
            }
        });

        close = (ImageView) popView.findViewById(R.id.close_popshare);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Score results only show a toast, and the server's tip is appended to the success
        // message; onFailure shows nothing.
        addScoreOrGoldNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean scoresBean, String tip) {
                UIHelper.showToast(mContext, "分享成功" + tip);
            }

            @Override
            public void onError(String msg) {
                UIHelper.showToast(mContext, "分享成功");
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 分享到微信消息
     */
    private void shareToSession() {
        shareUtil.doShare(ShareUtil.PLATFORM_WEIXIN, shareTitle,
                shareContent, shareUrl,
                shareImageUrl, shareImageResId,
                mShareCallBack);
    }

    /**
     * 分享小程序
     */
    private void shareToWxMiniApp() {
        // Uses the overload that takes the mini program path; ShareUtil sends this share to
        // SHARE_MEDIA.WEIXIN, so its result comes back reported as PLATFORM_WEIXIN.
        shareUtil.doShare(ShareUtil.PLATFORM_WX_MINI_APP, shareTitle,
                shareContent, shareUrl,
                shareImageUrl, shareImageResId,mimiAppPagePath,
                mShareCallBack);
    }


    /**
     * 分享到微信朋友圈
     */
    private void shareToMoment() {
        // circleContent wins when non-empty, else shareTitle; the fixed prefix and " | " are added
        // unless the chosen text already contains the brand name, e.g. "Shoes" becomes prefix + "
        // | Shoes".
        String shareTitleForMoment = "";
        //微信朋友圈标题需要带上比呀比相关信息
        if (!TextUtils.isEmpty(circleContent)) {
            shareTitleForMoment = circleContent;
        } else {
            shareTitleForMoment = shareTitle;
        }
        if (!shareTitleForMoment.contains("比呀比")) {
            shareTitleForMoment = "比呀比海外购" + " | " + shareTitleForMoment;
        }
        shareUtil.doShare(ShareUtil.PLATFORM_WXCIRCLE, shareTitleForMoment,
                shareContent, shareUrl,
                shareImageUrl, shareImageResId,
                mShareCallBack);
    }

    /**
     * 分享到新浪微博
     */
    private void shareToSina() {
        //分享前先截断过长的内容
        if (shareContent != null && shareContent.length() >= 110) {
            // Texts of 110 or more chars are cut to 107 plus "...", e.g. 120 chars become 110; the
            // cut text is stored back into shareContent, so later shares from this popup use it
            // too.
            shareContent = shareContent.substring(0, 107) + "...";
        }

        // The default Weibo text is built once and kept in weiboShareContent, so later Weibo
        // shares from this popup reuse it even after setShareData changes the title.
        if (TextUtils.isEmpty(weiboShareContent)) {
            weiboShareContent = "#比呀比海外购#" + shareTitle + " " + shareContent;
        }

        // ShareUtil's Weibo path sends only content plus URL as text, so the prefixed title passed
        // here does not reach Weibo.
        shareUtil.doShare(ShareUtil.PLATFORM_WEIBO, "比呀比海外购：" + shareTitle,
                weiboShareContent, shareUrl,
                shareImageUrl, shareImageResId,
                mShareCallBack);

    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        // An empty qqTitle is replaced by the fixed prefix and kept, so QQ shares use that prefix
        // as the title rather than shareTitle.
        if (TextUtils.isEmpty(qqTitle)) {
            qqTitle = "比呀比海外购：";
        }
        shareUtil.doShare(ShareUtil.PLATFORM_QQ, qqTitle,
                shareContent, shareUrl,
                shareImageUrl, shareImageResId,
                mShareCallBack);
    }

    /**
     * 更多分享
     */
    private void shareMore() {
        // Plain-text send through the system chooser without ShareUtil, so mShareCallBack and the
        // score request never run for this item.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareContent + "  " + shareUrl);
        mContext.startActivity(Intent.createChooser(intent, "选择分享"));
        dismiss();
    }


    /**
     * 复制链接
     */
    private void copyLink() {
        // Uses the text-package clipboard API and copies the URL as is; the popup closes without
        // any share callback.
        ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setText(shareUrl);
        UIHelper.ToastMessage(mContext, "链接复制成功");
        dismiss();
    }


    /**
     * After showing, lowers the host window's alpha to 0.5 to grey the page behind; dismiss sets
     * it back to 1.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        //弹窗背景设置成灰色
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 0.5f;
        lp2.dimAmount = 0.5f;
        mContext.getWindow().setAttributes(lp2);

        ishasSuccessCallBack = false;
    }

    @Override
    public void dismiss() {
        // The restore sits in a try block so an exception from the host window does not escape
        // dismiss.
        super.dismiss();
        try {

            WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
            lp2.alpha = 1f;
            lp2.dimAmount = 1f;
            mContext.getWindow().setAttributes(lp2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 接收分享结果，由外部实现，此处调用外部接口
     */
    ShareCallBack mShareCallBack = new ShareCallBack() {
        // The outside listener hears every result first; then this class does its own work, and
        // each of the three results ends by dismissing the popup.
        @Override
        public void onSuccess(int sharePlatFormType) {
            if (shareCallBack != null) {
                shareCallBack.onSuccess(sharePlatFormType);
            }

            // A score is requested only for these four platforms; a mini program share is reported
            // as PLATFORM_WEIXIN, so it qualifies too. A logged-in user triggers addScore with the
            // stored user id and app password, otherwise a toast asks the user to log in.
            if (sharePlatFormType == ShareUtil.PLATFORM_WXCIRCLE
                    || sharePlatFormType == ShareUtil.PLATFORM_WEIXIN
                    || sharePlatFormType == ShareUtil.PLATFORM_QQ
                    || sharePlatFormType == ShareUtil.PLATFORM_WEIBO
                    ) {
                //用户登录成功才能增加积分
                if (UserDataUtil.getInstance(mContext).isLogin()) {
                    UserInfoModel userInfoModel = UserDataUtil.getInstance(mContext).getUserInfo();
                    addScoreOrGoldNetData.addScore(userInfoModel.getiUserID(), UserDataUtil.getInstance(mContext).getAppPwd(), 0, 0, 10);
                } else {
                    UIHelper.showToast(mContext, "登陆后分享，可获得积分或金币");
                }
            }
            dismiss();
        }

        @Override
        public void onFail(int sharePlatFormType) {
            if (shareCallBack != null) {
                shareCallBack.onFail(sharePlatFormType);
            }
            // Also reached when ShareUtil finds neither an image URL nor a resource id, before any
            // share starts.
            UIHelper.ToastMessage(mContext, "分享失败，请稍候重试。");
            dismiss();

        }

        @Override
        public void onCancel(int sharePlatFormType) {
            // A cancel shows no toast and requests no score.
            if (shareCallBack != null) {
                shareCallBack.onCancel(sharePlatFormType);
            }

            dismiss();
        }
    };

}
