/*
 * Shows one coupon's details fetched by its gift ID, lets a logged-in user redeem it for points
 * and gold, and offers sharing through a social share popup. onCreate configures the share
 * service, then runs initViewID, initData and setListener. initData starts the detail request, and
 * the reply comes back to the handler as a message; the handler fills the views, stores quanModel
 * and builds shareUrl. Redemption runs from the submit click to a confirmation dialog, then
 * doExchange, then an exchange request under a progress dialog; the handler's result case either
 * opens a coupon dialog activity or explains the failure. quanModel and userinfo are shared by the
 * listeners and the handler, so the share and submit clicks rely on the detail reply having set
 * quanModel.
 */
package com.miremex.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DebugUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.model.ApplyQuanModel;
import com.miremex.library.model.QuanModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.widget.MyProgressDialog;
import com.miremex.util.ApplicationUtil;
import com.miremex.common.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

@SuppressLint("ResourceAsColor")
public class QuanDetailActivity extends BackBnBaseActivity {

	
	// about view
	private TextView name_quan,discount_quan,endtime_quan,count_quan,content_quan,reduce_quan,userscoreandgold_quan;
	private ScrollView quan_scrollview;
	private Button submit_quan,sharebn;
	private ImageView img_quan;
	private LinearLayout neterror_layout;
	private RelativeLayout loading_layout;
	/**
	 * Built lazily on the first share click and reused afterwards, so the URL, title and image it
	 * captured then stay fixed.
	 */
	private SharePop_forQuan pop_share;
	
	/**
	 * Its stored login flag is checked together with userinfo before any redemption.
	 */
	private UserDataUtil userDataUtil;
	// about server data
	private AppDataHelper appDataHelper;
	/**
	 * Null until handler case 51 stores the detail reply; each later detail reply replaces it.
	 */
	private QuanModel quanModel;
	/**
	 * Cached from the application object; refreshed in onResume and in handler case 13.
	 */
	private UserInfoModel userinfo;
	private ApplicationUtil appUtil;
	
	private BitmapUtils bitmapUtils;
	
	private final String TAG = "QuanDetailActivity";
	private MyProgressDialog pgdialog;
	/**
	 * Set by handler case 53 on failure, before showFailedDialog reads it.
	 */
	private String faildtext;
	
	
	 // about share
	private Button cancel_share;
	/**
	 * Built from the inflated view_share layout by initsharepop.
	 */
	private PopupWindow sharepw;
	private UMSocialService mController;
	private String shareContent_common = "";
	private String shareContent_weibo = "";
	/**
	 * Stays empty until the detail reply arrives, then holds a page URL ending in the gift ID.
	 */
	private String shareUrl = "";
	private LinearLayout sharetoweixin,sharetomoments,
							sharetosina,sharetotencentweibo,
							sharetocopylink,sharetomore;
	
	private final String sharefrommobile = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_quandetail);
		// The SSO handlers registered below are what onActivityResult later looks up by request
		// code.
		mController = UMServiceFactory
				.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController.getConfig().closeToast();
		mController.getConfig().setDefaultShareLocation(false);
		
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// This cast requires the app's Application class to be ApplicationUtil.
		appUtil = (ApplicationUtil) getApplication();
		userinfo = appUtil.getUserinfo();
		// Views must be bound before initData sends a request whose reply writes to them, and
		// before setListener attaches click handlers.
		initViewID();
		initData();
		setListener();
	}

	/**
	 * Because a background, outside touch and focus are all set, a tap outside the popup or the
	 * back key can close it; older Android versions only dismiss on outside touch when a
	 * background drawable is present.
	 */
	public void initsharepop(View view) {
		sharepw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		sharepw.setBackgroundDrawable(getResources().getDrawable(
				R.color.white));
		sharepw.setOutsideTouchable(true);
		sharepw.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		sharepw.update();
		sharepw.setTouchable(true);
		sharepw.setFocusable(true);
	}
	private void initViewID() {
		name_quan = (TextView) this.findViewById(R.id.name_quandetail);
		img_quan = (ImageView) this.findViewById(R.id.img_quandetail);
		discount_quan =  (TextView) this.findViewById(R.id.discount_quandetail);
		endtime_quan = (TextView) this.findViewById(R.id.endtime_quandetail);
		count_quan = (TextView) this.findViewById(R.id.count_quandetail);
		content_quan = (TextView) this.findViewById(R.id.content_quandetail);
		submit_quan = (Button) this.findViewById(R.id.submit_quandetail);
		reduce_quan = (TextView) this.findViewById(R.id.reduce_quandetail);
		userscoreandgold_quan = (TextView) this.findViewById(R.id.userscoreandgold_quandetail);
		quan_scrollview = (ScrollView) this.findViewById(R.id.quan_scrollview);
		loading_layout = (RelativeLayout) this.findViewById(R.id.loading_layout);
		
		neterror_layout = (LinearLayout) this.findViewById(R.id.neterror_iv_quandetail);
		sharebn = (Button) this.findViewById(R.id.share_quandetail);
		// Inflated with no parent, so the root's XML layout params are ignored; the popup supplies
		// full width and wrapped height instead.
		View shareview = LayoutInflater.from(this).inflate(R.layout.view_share, null);

		sharetotencentweibo = (LinearLayout) shareview.findViewById(R.id.share_tencentweibo_layout);
		sharetosina = (LinearLayout) shareview.findViewById(R.id.share_sina_layout);
		sharetoweixin = (LinearLayout) shareview.findViewById(R.id.share_weixin_layout);
		sharetomoments = (LinearLayout) shareview.findViewById(R.id.share_momnets_layout);
		sharetomore = (LinearLayout) shareview.findViewById(R.id.share_more_layout);
		sharetocopylink = (LinearLayout) shareview.findViewById(R.id.share_copylink_layout);
		cancel_share = (Button) shareview.findViewById(R.id.cancel_sharelayout);
		initsharepop(shareview);
	}

	private void initData() {
		setTitle("优惠券详情");	
		appDataHelper =  AppDataHelper.getAppDataHelper(getApplicationContext());
		// Requires the launching Intent to carry extras; a missing "giftID" key passes null on to
		// the request.
		String giftID = getIntent().getExtras().getString("giftID");
		// The reply arrives at the handler as case 51 on success or 52 on failure.
		appDataHelper.getGiftDetail(giftID, "", "1", handler);
		
		bitmapUtils = BitmapHelp.getBitmapUtils(this.getApplicationContext());
		// A transparent color shows while loading and a fallback image on failure. RGB_565 uses 2
		// bytes per pixel instead of 4, so a 400x400 image takes 320,000 bytes rather than
		// 640,000.
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		userDataUtil = new UserDataUtil(this.getApplicationContext());
		shareContent_common = "我刚刚在好券网上发现这款超值优惠券，一起领券吧：";
		shareContent_weibo = "#好券网# 我刚刚在 @好券网 上发现这款超值优惠券，一起领券吧：";
	
	}
	
	
	private void setListener() {
		sharebn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the first click creates the popup; later clicks reuse it even if a retry
				// reloaded the detail.
				if (pop_share == null) {
					pop_share = new SharePop_forQuan(QuanDetailActivity.this, mController, shareUrl, quanModel.getGiftName(),
							new UMImage(getApplicationContext(), quanModel.getGiftImage()));
				}
				pop_share.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
		
		submit_quan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the saved login flag and the in-memory user model are needed; either
				// missing sends the user to the login dialog.
				if (!userDataUtil.getLoginState() || userinfo == null) {
					UIHelper.showToast(getApplicationContext(), "登陆后，即可领取优惠券", Toast.LENGTH_LONG);
					UIHelper.showLoginDialog(QuanDetailActivity.this);
					return;
				} else {
					// Only status 1 leads to the confirmation dialog; 2 and 3 have their own
					// messages, and any other value gets the paused message.
					if (quanModel.getGiftStatus() == 1) {
						showExchangeDialog();
					} else if (quanModel.getGiftStatus() == 2) {
						UIHelper.showToast(getApplicationContext(), "对不起，优惠券已兑换完", Toast.LENGTH_SHORT);
					} else if (quanModel.getGiftStatus() == 3) {
						UIHelper.showToast(getApplicationContext(), "对不起，优惠券已过期", Toast.LENGTH_SHORT);
					} else {
						UIHelper.showToast(getApplicationContext(), "对不起，优惠券已暂停领取", Toast.LENGTH_SHORT);
					}
					
				}
			}
		});
		
		neterror_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry shows the loading overlay again and repeats the same request; the handler
				// hides the overlay on either result.
				loading_layout.setVisibility(View.VISIBLE);
				String giftID = getIntent().getExtras().getString("giftID");
				appDataHelper.getGiftDetail(giftID, "", "1", handler);
			}
		});
	}

	
	/**
	 * Checks the status again because it runs after the confirmation dialog. Numeric costs go out
	 * as strings, so a cost of 50 is sent as "50". The outcome comes back as handler case 53 or
	 * 54.
	 */
	private void doExchange() {
		if (quanModel.getGiftStatus() == 1) {
			String i_userID = userinfo.getUserID();
			String i_userName = userinfo.getUserName();
			String i_nickname = userinfo.getNickname();

			String i_giftID = quanModel.getGiftID();
			String i_giftName = quanModel.getGiftName();
			String i_discounts = quanModel.getDiscounts();
			String i_startTime = quanModel.getStartTime();
			String i_endTime = quanModel.getRawEndTime();
			String i_giftType = quanModel.getGiftType();
			String i_reduceScore = quanModel.getReduceScore()+ "";
			String i_reduceGold = quanModel.getReduceGold()+ "";
			String i_mallUrl = quanModel.getMallUrl();
			String i_mallName = quanModel.getMallName();

			appDataHelper.getUserExchangeApply(i_userID, i_userName,
					i_nickname, i_giftID, i_giftName, i_discounts,
					i_startTime, i_endTime, i_giftType, i_reduceScore,
					i_reduceGold, i_mallUrl, i_mallName, handler);
			// The progress dialog stays up until handler case 53 or 54 dismisses it.
			showPGDialog();
		} else if (quanModel.getGiftStatus() == 2){
			UIHelper.showToast(getApplicationContext(), "优惠券已兑换完", Toast.LENGTH_SHORT);
		} else if (quanModel.getGiftStatus() == 3) {
			UIHelper.showToast(getApplicationContext(), "优惠券已过期", Toast.LENGTH_SHORT);
		} else {
			UIHelper.showToast(getApplicationContext(), "优惠券已暂停领取", Toast.LENGTH_SHORT);
		}
		
	}
	
	// 领取优惠券失败
	protected void showFailedDialog() {
		
		// Shows whatever faildtext holds, so the caller has to set it first.
		AlertDialog.Builder builder = new AlertDialog.Builder(QuanDetailActivity.this);
		builder.setMessage(faildtext);
		builder.setTitle("提示");
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				return;
			}
		});
		builder.create().show();
	}
	// 兑换提示
	protected void showExchangeDialog() {
		
		// Confirming calls doExchange; cancelling only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(QuanDetailActivity.this);
		builder.setMessage("确认领取" + quanModel.getGiftName() + "？");
		builder.setTitle("提示");
		
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doExchange();
			}
		});
		
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				return;
			}
		});
		builder.create().show();
		
	}
	
	/**
	 * Each call builds a new dialog and replaces the reference that the handler later dismisses.
	 */
	public void showPGDialog() {
		pgdialog = new MyProgressDialog(this, "努力执行中...");
		pgdialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
		ImageLoader.getInstance().resume();
		// Reloading here makes a login finished while this screen was paused show up at once.
		userinfo = appUtil.getUserinfo();
		if (userDataUtil.getLoginState() && userinfo != null) {
			userscoreandgold_quan.setVisibility(View.VISIBLE);
			// Html.fromHtml renders the red font tags around both numbers, and the non-breaking
			// spaces keep the two values apart.
			String usersag = "您的积分："+ "<font color=\"red\">" + userinfo.getUserScore() + "</font>&nbsp;&nbsp;金币："
					+ "<font color=\"red\">" + userinfo.getUserGold() + "</font>";
			userscoreandgold_quan.setText(Html.fromHtml(usersag));
			
		} else {
			userscoreandgold_quan.setVisibility(View.GONE);
		}
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Matches the analytics and image-loader resume calls in onResume.
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
		ImageLoader.getInstance().pause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the single sign-on authorization result to the handler registered for that request
		// code, if there is one.
		UMSsoHandler ssoHandler =  mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Created on the main thread, so every reply is handled on the UI thread and may touch views
	 * directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			// 优惠券详情
			case 51:
				quanModel = (QuanModel) msg.obj;
				// Status 2 or 3 hides sharing and greys out and disables the submit button; other
				// statuses leave both as they are.
				if (quanModel.getGiftStatus() == 2) {
					sharebn.setVisibility(View.GONE);
					submit_quan.setText("已兑换完");
					submit_quan.setBackgroundColor(getResources().getColor(R.color.deepgrey));
					submit_quan.setClickable(false);
				} else if (quanModel.getGiftStatus() == 3) {
					sharebn.setVisibility(View.GONE);
					submit_quan.setText("已过期");
					submit_quan.setBackgroundColor(getResources().getColor(R.color.deepgrey));
					submit_quan.setClickable(false);
				} 
				name_quan.setText(quanModel.getGiftName());
				bitmapUtils.display(img_quan, quanModel.getGiftImage());
				
				String discounts = "优惠额度：" + quanModel.getDiscounts();
				discount_quan.setText(discounts);
				String endtime = "有效日期：" + quanModel.getEndTime();
				endtime_quan.setText(endtime);
				String giftcount = "剩余券数：" + quanModel.getGiftCount() + "张";
				count_quan.setText(giftcount);
				content_quan.setText(quanModel.getGiftContent());
				// Only the points figure gets a minus sign, so a cost of 50 points and 10 gold
				// shows as "-50" and "10".
				String reduce = "积分：" + "<font color=\"red\">" + "-" +quanModel.getReduceScore() + "</font>&nbsp;&nbsp;金币："
						+ "<font color=\"red\">" + quanModel.getReduceGold() + "</font>";
				reduce_quan.setText(Html.fromHtml(reduce));
				// The balance line is filled only when a user model exists; otherwise it keeps
				// whatever onResume set.
				if (userinfo != null) {
					String usersag = "您的积分："+ "<font color=\"red\">" + userinfo.getUserScore() + "</font>&nbsp;&nbsp;金币："
										+ "<font color=\"red\">" + userinfo.getUserGold() + "</font>";
					 userscoreandgold_quan.setText(Html.fromHtml(usersag));
				}
				
				// Swaps the loading overlay for the content and hides any earlier network error
				// view.
				loading_layout.setVisibility(View.GONE);
				quan_scrollview.setVisibility(View.VISIBLE);
				neterror_layout.setVisibility(View.GONE);
				shareUrl = "http://quan.shop.example/detail/" + quanModel.getGiftID() + "/";
			
				break;
				
			// 获取详情失败
			case 52:
				loading_layout.setVisibility(View.GONE);
				neterror_layout.setVisibility(View.VISIBLE);
				break;
			case 13:
				// 更新金币、积分
				appUtil.setUserinfo((UserInfoModel) msg.obj);
				userinfo = appUtil.getUserinfo();
				String usersag = "您的积分："+ "<font color=\"red\">" + userinfo.getUserScore() + "</font>&nbsp;&nbsp;金币："
						+ "<font color=\"red\">" + userinfo.getUserGold() + "</font>";
				userscoreandgold_quan.setText(Html.fromHtml(usersag));
				break;
			// 领取结果
			case 53:
				pgdialog.dismiss();
				ApplyQuanModel applyquanModel = (ApplyQuanModel) msg.obj;
				// Success needs the status code "0" and the result exactly "True"; the result
				// check is case-sensitive.
				if (applyquanModel.getStatusCode().equals("0")
						&& "True".equals(applyquanModel.getResult())) {
					UIHelper.showToast(getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT);
					String CouponCode = "券码：" + applyquanModel.getCouponCode();
					String CouponPwd = "";
					// The password line is added only when the reply holds a non-empty password.
					if (!"".equals(applyquanModel.getCouponPwd())) {
						CouponPwd = "\n密码：" + applyquanModel.getCouponPwd();
					}
					String content = CouponCode
							+ CouponPwd
							+ "\n"
							+ "您所领取的优惠券可以在个人中心—优惠券查看";
					String mallurl = "http://go.shop.example/mall/"
							+ quanModel.getMallUrl() + "/";
					// Passes the display text, mall link, code and password to the dialog activity
					// as extras.
					Intent i = new Intent(QuanDetailActivity.this,
							ShowQuanDialogActivity.class);
					i.putExtra("content", content);
					i.putExtra("mallurl", mallurl);
					i.putExtra("CouponCode", applyquanModel.getCouponCode());
					i.putExtra("CouponPwd", applyquanModel.getCouponPwd());
					startActivity(i);

					// The new balance is computed only for display: 300 points minus a cost of 50
					// shows 250. The application's user model is not changed, so the next onResume
					// redraws from whatever model it holds.
					int score = userinfo.getUserScore() - quanModel.getReduceScore();
					int gold = userinfo.getUserGold() - quanModel.getReduceGold();
					String usersag1 = "您的积分："+ "<font color=\"red\">" + score + "</font>&nbsp;&nbsp;金币："
							+ "<font color=\"red\">" + gold + "</font>";
					userscoreandgold_quan.setText(Html.fromHtml(usersag1));
				} else {
					// Starts from a generic message. The gold check runs after the points check,
					// so when both are short, for example 30 of 50 points and 5 of 10 gold, the
					// gold message wins.
					faildtext = "对不起，优惠券领取失败";
					try {
						int userscore = userinfo.getUserScore();
						int usergold = userinfo.getUserGold();
						if (quanModel.getReduceScore() > userscore) {
							faildtext = "对不起，您的积分不足";
						} 
						if (quanModel.getReduceGold() > usergold) {
							faildtext = "对不起，您的金币不足";
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
					showFailedDialog();
				}
				break;
			// 领取超时
			case 54:
				// Handles the redemption timeout by logging it, telling the user the network is
				// slow and closing the progress dialog.
				DebugUtil.i(TAG, "GETQUANTIMEOUT");
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力", Toast.LENGTH_LONG);
				pgdialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

}
