/*
 * Bottom popup that shares one item to WeChat friends, WeChat Moments, Sina Weibo, QQ or Tencent
 * Weibo, or sends it through the system share chooser, or copies its link. The constructors copy
 * the text and URLs into fields and then call init(), which inflates pop_share and routes every
 * icon and button to onClick. For the chosen platform, onClick configures the shared
 * UMSocialService and posts through it; the post callbacks toast the outcome and close the pop.
 * showAtLocation and dismiss work as a pair: the first dims the host window and the second
 * restores it, so the context must be an Activity.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.common.util.UIHelper;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SharePop extends PopupWindow implements View.OnClickListener {
	private ImageView qq, sina, weixin, qqweibo, moment,close;
	private Button sharemorebn, copylinkbn;
	private View popView;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One controller serves every platform branch; each branch sets the content, image or media it
	 * needs on it right before postShare.
	 */
	private UMSocialService mController;
	/**
	 * Parts of the composed share text, joined as content + "【" + InfoTitle + " " + InfoPrice + "】
	 * " + ShareUrl in the weibo, chooser and WeChat branches.
	 */
	private String shareContent_common = "";
	private String shareContent_weibo = "";
	private String ShareUrl = "";
	private String ImageUrl = "";
	private String InfoTitle = "";//分享的标题
	private String InfoPrice="";//分享的价格
	private AppDataHelper appDataHelper;
	private UserDataUtil userdata;
	private InfoDetailModel infodetailModel;
	private int InfoId;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * sharepop 的构造函数
	 * 
	 * @param context
	 * @param infodetailModel
	 *            实体类
	 * @param mController
	 *            分享服务
	 * @param shareContent_common
	 *            通用分享内容
	 * @param shareContent_weibo
	 *            微博分享内容
	 */
	public SharePop(Context context, InfoDetailModel infodetailModel,
			UMSocialService mController, String shareContent_common,
			String shareContent_weibo) {
		// Pulls URL, image, title and price from the model, so infodetailModel must not be null
		// here.
		super(context);
		this.infodetailModel = infodetailModel;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.mController = mController;
		this.shareContent_common = shareContent_common;
		this.shareContent_weibo = shareContent_weibo;
		this.ShareUrl = infodetailModel.getInfoUrl();
		this.ImageUrl = infodetailModel.getMainImage();
		this.InfoTitle = infodetailModel.getInfoTitle();
		this.InfoPrice = infodetailModel.getCommodityPrice();
		init();
	}

	/**
	 * 详情页分享：分享服务用默认的 UMSocialService
	 */
	public SharePop(Context context, InfoDetailModel infodetailModel, String shareContent_common,
			String shareContent_weibo) {
		this(context, infodetailModel, UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL),
				shareContent_common, shareContent_weibo);
	}

	/**
	 * Model-free variant: infodetailModel stays null and InfoTitle and InfoPrice keep their ""
	 * defaults, so content "Look" with URL "u" composes to "Look【 】  u".
	 */
	public SharePop(Context context, UMSocialService mController,
					String shareContent_common, String shareContent_weibo,String shareImageUrl,String shareUrl) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.mController = mController;
		this.shareContent_common = shareContent_common;
		this.shareContent_weibo = shareContent_weibo;
		this.ShareUrl = shareUrl;
		this.ImageUrl = shareImageUrl;
		init();
	}


	public void init() {
		popView = inflater.inflate(R.layout.pop_share, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(popView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setFocusable(true);
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		// Lets the content view take focus and receive the menu key below.
		popView.setFocusableInTouchMode(true);
		popView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// As in the other pops, the menu key closes the sheet and other keys fall through.
				if (keyCode == KeyEvent.KEYCODE_MENU && SharePop.this.isShowing()) {
					SharePop.this.dismiss();
					return true;
				}
				return false;

			}
		});
		qq = (ImageView) popView.findViewById(R.id.qq_popshare);
		sina = (ImageView) popView.findViewById(R.id.sina_popshare);
		weixin = (ImageView) popView.findViewById(R.id.weixin_popshare);
		qqweibo = (ImageView) popView.findViewById(R.id.qqweibo_popshare);
		moment = (ImageView) popView.findViewById(R.id.moment_popshare);
		close = (ImageView) popView.findViewById(R.id.close_popshare);
		sharemorebn = (Button) popView.findViewById(R.id.sharemore_popshare);
		copylinkbn = (Button) popView.findViewById(R.id.copylink_popshare);
		sharemorebn.setOnClickListener(this);
		copylinkbn.setOnClickListener(this);
		qq.setOnClickListener(this);
		sina.setOnClickListener(this);
		weixin.setOnClickListener(this);
		qqweibo.setOnClickListener(this);
		moment.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_popshare:
			SharePop.this.dismiss();
			break;
		case R.id.weixin_popshare:
			addWXPlatform();
			// The callback logs eCode and toasts success on 200. It toasts failure on any code
			// other than 200 and 40000, and shows nothing on 40000. In all three cases the pop is
			// dismissed, which also restores the window brightness.
			mController.postShare(context, SHARE_MEDIA.WEIXIN,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							DebugUtil.i("onComplete",eCode+"");
							if (eCode == 200) {
								UIHelper.ToastMessage(context, "分享成功！");
							} else if(eCode != 40000) {
								UIHelper.ToastMessage(context,
										"分享失败，请稍候重试。");
							}
							SharePop.this.dismiss();
						}
					});
			break;
		case R.id.moment_popshare:
			addWXPlatform();
			// Same flow as the friend branch; addWXPlatform has just registered the circle handler
			// and circle media that this target uses.
			mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							DebugUtil.i("onComplete",eCode+"");
							if (eCode == 200) {
								UIHelper.ToastMessage(context, "分享成功！");
							} else if(eCode != 40000) {
								UIHelper.ToastMessage(context,
										"分享失败，请稍候重试。");
							}
							SharePop.this.dismiss();
						}
					});
			break;
		case R.id.sina_popshare:
			// Sina uses the weibo text: content "Look", title "Shoes", price "99" and URL "u" give
			// "Look【Shoes 99】  u", with the item image attached separately.
			mController.setShareContent(shareContent_weibo+"【"+InfoTitle+" "+InfoPrice+"】  "+ShareUrl);
			mController.setShareImage(new UMImage(context,ImageUrl));
			mController.postShare(context, SHARE_MEDIA.SINA,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							DebugUtil.i("onComplete",eCode+"");
							if (eCode == 200) {
								UIHelper.ToastMessage(context, "分享成功！");
							} else if(eCode != 40000) {
								UIHelper.ToastMessage(context,
										"分享失败，请稍候重试。");
							}
							SharePop.this.dismiss();
						}
					});
			break;
		case R.id.qq_popshare:
			// 添加QZone，QQ平台
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, "YOUR_QQ_APP_ID",
					"YOUR_QQ_APP_KEY");
			// A new QQ handler is built and registered on each click, and the context is cast to
			// Activity for it.
			qqSsoHandler.addToSocialSDK();
			// 配置分享内容
			QQShareContent qqShareContent = new QQShareContent();
			// QQ gets its own media object carrying only title and price as text, plus a fixed
			// heading, the image and the target URL, instead of the composed sentence the weibo
			// targets use.
			qqShareContent.setShareContent(InfoTitle + " "+InfoPrice);
			qqShareContent.setTitle("比呀比网购分享：");//分享标题
			qqShareContent.setShareImage(new UMImage(context, ImageUrl));
			qqShareContent.setTargetUrl(this.ShareUrl);
			mController.setShareMedia(qqShareContent);
			mController.postShare(context, SHARE_MEDIA.QQ,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}				@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							// Same result handling as the other targets, without the debug log.
							if (eCode == 200) {
								UIHelper.ToastMessage(context, "分享成功！");
							} else if(eCode != 40000) {
								UIHelper.ToastMessage(context,
										"分享失败，请稍候重试。");
							}
							SharePop.this.dismiss();
						}
					});
			break;

		case R.id.qqweibo_popshare:
			// Tencent Weibo uses the common text rather than the weibo text, and installs a
			// TencentWBSsoHandler on the controller config before posting.
			mController.setShareContent(shareContent_common+"【"+InfoTitle+" "+InfoPrice+"】  "+ShareUrl);
			mController.setShareImage(new UMImage(context,ImageUrl));
			mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
			mController.postShare(context, SHARE_MEDIA.TENCENT,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode == 200) {
								UIHelper.ToastMessage(context, "分享成功！");
							} else if(eCode != 40000) {
								UIHelper.ToastMessage(context,
										"分享失败，请稍候重试。");
							}
							SharePop.this.dismiss();
						}
					});
			break;
		case R.id.sharemore_popshare:
			// Hands the composed plain-text message to the system chooser; no result comes back
			// here, so the pop closes as soon as the chooser starts.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, shareContent_common+"【"+InfoTitle+" "+InfoPrice+"】  "+ShareUrl);
			context.startActivity(Intent.createChooser(intent, "选择分享"));
			this.dismiss();
			break;
		case R.id.copylink_popshare:
			// Uses the android.text clipboard API and copies only the bare URL, without title or
			// price.
			ClipboardManager cbm = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cbm.setText(this.ShareUrl);
			UIHelper.ToastMessage(context, "链接复制成功");
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示弹出窗口
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Half-transparent host window while the pop is showing; the cast throws
		// ClassCastException if the context is not an Activity.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 0.5f;
		lp.dimAmount = 0.5f;
		((Activity) context).getWindow().setAttributes(lp);
	}

	@Override
	public void dismiss() {
		// Resets alpha and dimAmount to 1. This runs on the close button, after each share
		// callback, after the chooser and copy-link, and on the menu key, so the dimming from
		// showAtLocation never outlives the pop on those paths.
		super.dismiss();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 1f;
		lp.dimAmount = 1f;
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform() {
		// Both handlers below, one for friends and one with setToCircle(true) for Moments, share
		// this id and secret and are each registered with addToSocialSDK.
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context,appId,appSecret);
		wxHandler.setTitle("比呀比网购分享：");//分享标题
		wxHandler.setTargetUrl(ShareUrl);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context,appId,appSecret);
		wxCircleHandler.setToCircle(true);
		// The Moments handler title already holds the composed text, e.g. "Look【Shoes 99】  ",
		// while the friend handler keeps the fixed heading.
		wxCircleHandler.setTitle(shareContent_common+"【"+InfoTitle+" "+InfoPrice+"】  ");
		wxCircleHandler.setTargetUrl(ShareUrl);
		wxCircleHandler.addToSocialSDK();

		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// 设置分享文字
		weixinContent.setShareContent(shareContent_common+"【"+InfoTitle+" "+InfoPrice+"】  ");
		// 设置title
		weixinContent.setTitle("比呀比网购分享：");
		// 设置分享内容跳转URL
		weixinContent.setTargetUrl(ShareUrl);
		// 设置分享图片

		weixinContent.setShareImage(new UMImage(context, ImageUrl));

		// Friend media and Moments media are both set on the controller before the caller posts to
		// WEIXIN or WEIXIN_CIRCLE.
		mController.setShareMedia(weixinContent);
		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		// Moments text drops shareContent_common; with title "Shoes" and price "99" the content is
		// "【Shoes 99】  " and the title puts the same bracket on a second line under the heading.
		circleMedia.setShareContent("【"+InfoTitle+" "+InfoPrice+"】  ");
		circleMedia.setTitle("比呀比网购分享：\n【"+InfoTitle+" "+InfoPrice+"】  ");
		circleMedia.setShareImage(new UMImage(context, ImageUrl));
		circleMedia.setTargetUrl(ShareUrl);
		mController.setShareMedia(circleMedia);
	}

}
