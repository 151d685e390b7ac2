/*
 * Wraps each subclass page in a shared layout: a top bar with back button, title, checkbox and
 * right-side controls, above a FrameLayout that holds the page. onCreate binds these views, so it
 * must run first. A subclass then supplies its page through setContentLayout or addContentLayout,
 * which sets contentView. The empty, network-error and loading views are each inflated on first
 * show, stacked in the same frame and toggled against contentView. Bar and tips-view buttons call
 * overridable hooks, and one progress dialog is tracked in pgdialog and dismissed in onDestroy.
 */
package com.miremex.base.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.SystemBarTintManager;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UserDataUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

//包含顶部条的Activity, 顶部条可以设置标题和按钮
public class BackBnBaseActivity extends AppCompatActivity {
	private final String TAG = "BackBnBaseActivity";

	/**
	 * Set in onCreate from the application context, so subclasses can read it only after
	 * super.onCreate has run.
	 */
	public AppDataHelper appDataHelper;

	public GlobalContext appUtil;

	/**
	 * Read once in onCreate and not refreshed on later resumes, so a subclass that needs current
	 * user data must fetch it again through userDataUtil.
	 */
	protected UserInfoModel userInfoModel;

	private ImageView rightbn_iv;
	private TextView title;
	private CheckBox check_box;
	private ImageView backbn;
	private FrameLayout ly_content;
	private ConfigUtil configUtil;

	private RelativeLayout topBar_layout;

	protected UserDataUtil userDataUtil;
	// 是否支持滑动返回
	private boolean canSwipeBack;

	protected SystemBarTintManager mTintManager;

	/**
	 * The page view inflated by setContentLayout or addContentLayout; every tips and loading
	 * method dereferences it, so one of those must be called before them.
	 */
	protected View contentView;
	// 空白页的子view
	private View emptyView;
	// 点击重试按钮所在的view
	private View netErrorTipsView;
	// 加载中的进度条
	private View progressBarView;

	/**
	 * Only one progress dialog is tracked at a time; showPGDialog replaces it and dismissPGDialog
	 * clears it.
	 */
	private MyProgressDialogA5Style pgdialog;

	@Override
	protected void onResume() {
		super.onResume();
		// Kept in step with the onPause calls so both analytics agents see matching resume and
		// pause events for this screen.
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The shared layout must be set before any findViewById below, since the bar views and the
		// content frame come from it.
		setContentView(R.layout.main_backbnbaseactivity);
		userDataUtil = UserDataUtil.getInstance(this);
		userInfoModel =  UserDataUtil.getInstance(this).getUserInfo();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		appUtil = GlobalContext.getInstance();

		// The translucent-status flag exists only from API 19; passing false clears it, so content
		// is laid out below the status bar rather than behind it.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(false);
		}

		mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);

		// 设置状态栏颜色
		mTintManager.setStatusBarTintResource(R.color.barcolor);

		canSwipeBack = true;

		configUtil = ConfigUtil.getInstance(getApplicationContext());

		ly_content = (FrameLayout) findViewById(R.id.backbn_baselayout);
		backTopIv = (ImageView) findViewById(R.id.backtop_iv_baseactivity);

		title = (TextView) findViewById(R.id.title_barsetting);
		check_box = (CheckBox) findViewById(R.id.check_box);

		backbn = (ImageView) findViewById(R.id.back_bn_barsetting);
		// The back button starts visible and the right image starts invisible; setRightbnImage is
		// what reveals the image.
		backbn.setVisibility(View.VISIBLE);

		rightbn_iv = (ImageView) findViewById(R.id.right_iv_barsetting);
		rightbn_iv.setVisibility(View.INVISIBLE);

		topBar_layout = (RelativeLayout) findViewById(R.id.topbar_layout_barsetting);
		rightbn_layout = (LinearLayout) findViewById(R.id.right_layout_barsetting);
		rightTextView = (TextView) findViewById(R.id.textview_right);
		rightImageView = (ImageView) findViewById(R.id.imageview_right);

		// Back goes through clickLeftbn so a subclass can override it, and both right-side
		// controls lead to the same clickRightbn hook.
		backbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickLeftbn();
			}
		});

		rightbn_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickRightbn();
			}
		});

		rightbn_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickRightbn();
			}
		});

		// The empty listener makes the bar clickable, so taps on it are consumed by the bar
		// instead of passing to views beneath it.
		topBar_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	public void setSwipeBackEnable(boolean b) {
		// 未实现滑动返回,此方法不作任何事
	}

	protected ImageView backTopIv;

	public void setStatusBarTintColor(int resId) {
		mTintManager.setStatusBarTintResource(resId);
	}

	public ImageView getBackTopIv() {
		return backTopIv;
	}

	/**
	 * Replaces only the stored reference; the view in the layout is not changed.
	 */
	public void setBackTopIv(ImageView backTopIv) {
		this.backTopIv = backTopIv;
	}

	/**
	 * Theme codes for changeBarTheme; any other value leaves the bar unchanged because the switch
	 * has no default branch.
	 */
	public final int WHITE = 1;
	public final int RED = 2;

	/**
	 *
	 * 1 顶栏白色 2 顶栏红色
	 *
	 * @param theme
	 */
	public void changeBarTheme(int theme) {
		// White pairs a grey back icon and black title with a black status-bar tint; red uses
		// white text and the app bar colour for both the bar and the status bar.
		switch (theme) {
			case WHITE:
				getTopBar_layout().setBackgroundColor(
						getResources().getColor(R.color.white));
				getBackbn().setImageResource(R.drawable.btn_back_grey);
				setTitleTextColor(R.color.black);
				rightTextView.setTextColor(getResources().getColor(R.color.miremex_grey));
				mTintManager.setStatusBarTintResource(R.color.black);
				break;
			case RED:
				getTopBar_layout().setBackgroundColor(
						getResources().getColor(R.color.barcolor));
				getBackbn().setImageResource(R.drawable.btn_back_white);
				setTitleTextColor(R.color.white);
				rightTextView.setTextColor(getResources().getColor(R.color.white));
				mTintManager.setStatusBarTintResource(R.color.barcolor);
				break;
		}
	}

	public ImageView getBackbn() {
		return backbn;
	}

	public RelativeLayout getTopBar_layout() {
		return topBar_layout;
	}

	/**
	 * resID is a colour resource id that is resolved here, not a raw colour value.
	 */
	public void setTitleTextColor(int resID) {
		title.setTextColor(getResources().getColor(resID));
	}

	public void clickLeftbn() {
		finish();
	}

	public void clickRightbn() {
		// 提供子类复写的事件响应
	}

	private TextView rightTextView;
	private ImageView rightImageView;
	private LinearLayout rightbn_layout;

	/**
	 * Shows the text-and-image right control; a resID of 0 keeps the image already there, e.g.
	 * setRightbnTitleAndImage("Save", 0) changes only the text.
	 */
	public void setRightbnTitleAndImage(String title, int resID) {
		if (rightbn_layout != null) {
			rightbn_layout.setVisibility(View.VISIBLE);
			rightTextView.setText(title);
			if(resID!=0){
				rightImageView.setImageResource(resID);
			}
		}
	}

	public LinearLayout getRightbn_layout() {
		return rightbn_layout;
	}

	public void setRightbnImage(int resID) {
		if (rightbn_iv != null) {
			rightbn_iv.setVisibility(View.VISIBLE);

			rightbn_iv.setImageResource(resID);
		}
	}

	/**
	 * Each call inflates a new view and appends it to the content frame; contentView then points
	 * only at the latest one, so the show and hide methods toggle just that view.
	 */
	public void addContentLayout(int resId) {// 添加内容layout
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so match-parent params are set by hand before the view is
		// added.
		contentView = inflater.inflate(resId, null);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);

		if (ly_content != null) {
			ly_content.addView(contentView);
		}
	}

	/**
	 * 显示网络异常提示view，点击重试按钮时调用clickNetErrorBn()并隐藏该view。
	 */
	public void showNetErrorView() {
		// Hides the page first; the error view is inflated on the first call and only made visible
		// again on later calls.
		contentView.setVisibility(View.GONE);
		if (netErrorTipsView == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			netErrorTipsView = inflater.inflate(R.layout.part_tipsview, null);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			netErrorTipsView.setLayoutParams(layoutParams);

			// When the content frame is missing, the error view is still cached but never
			// attached, and its retry button gets no listener.
			if (ly_content != null) {
				Button retryBn = (Button) netErrorTipsView
						.findViewById(R.id.button_tips);
				retryBn.setVisibility(View.VISIBLE);
				retryBn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Order matters: the subclass hook starts the retry, then hideNetErrorView
						// swaps the error view for the loading bar, which the subclass must later
						// clear with hideLoadingBar.
						clickNetErrorBn();
						hideNetErrorView();
					}
				});

				ly_content.addView(netErrorTipsView);
			}
		} else {
			netErrorTipsView.setVisibility(View.VISIBLE);
		}
	}

	public void hideNetErrorView() {
		DebugUtil.i("hideNetErrorView");
		if (netErrorTipsView != null) {
			netErrorTipsView.setVisibility(View.GONE);
			// When an error view exists, hiding it moves straight into the loading state rather
			// than back to the page.
			showLoadingBar();
		}
	}

	/**
	 * Same lazy pattern as showNetErrorView, but it hides the subtitle and shows an action button
	 * wired to clickEmptyBn.
	 */
	public void showEmptyViewWithBn(String maintitle, String buttontitle,
									int resID) {
		contentView.setVisibility(View.GONE);

		// emptyView is shared with showEmptyView: once either method has created it, later calls
		// from both only make it visible again and do not apply their new titles, image or button
		// text.
		if (emptyView == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			emptyView = inflater.inflate(R.layout.part_tipsview, null);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			emptyView.setLayoutParams(layoutParams);

			TextView mainTitle_tv = (TextView) emptyView
					.findViewById(R.id.maintitle_tv_tips);
			TextView subTitle_tv = (TextView) emptyView
					.findViewById(R.id.subtitle_tv_tips);

			subTitle_tv.setVisibility(View.GONE);

			mainTitle_tv.setText(maintitle);

			ImageView imageView = (ImageView) emptyView
					.findViewById(R.id.imageview_tips);
			imageView.setImageResource(resID);

			if (ly_content != null) {
				Button Bn = (Button) emptyView.findViewById(R.id.button_tips);
				Bn.setText(buttontitle);
				Bn.setVisibility(View.VISIBLE);
				Bn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clickEmptyBn();
					}
				});

				ly_content.addView(emptyView);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	// 被空白页的按钮点击了，供子类复写
	public void clickEmptyBn() {

	}

	// 会设置一个view加为子view，
	public void showEmptyView(String maintitle, String subtitle, int resID) {
		// Unlike showEmptyViewWithBn, this keeps the subtitle and attaches no button listener.
		contentView.setVisibility(View.GONE);

		if (emptyView == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			emptyView = inflater.inflate(R.layout.part_tipsview, null);

			TextView mainTitle_tv = (TextView) emptyView
					.findViewById(R.id.maintitle_tv_tips);
			TextView subTitle_tv = (TextView) emptyView
					.findViewById(R.id.subtitle_tv_tips);

			ImageView imageView = (ImageView) emptyView
					.findViewById(R.id.imageview_tips);

			imageView.setImageResource(resID);

			mainTitle_tv.setText(maintitle);
			subTitle_tv.setText(subtitle);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			emptyView.setLayoutParams(layoutParams);

			if (ly_content != null) {
				ly_content.addView(emptyView);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void hideEmptyView() {
		// Restores the page whichever tips view was showing; only the empty view is hidden here,
		// so an error or loading view that is still visible stays on screen with it.
		contentView.setVisibility(View.VISIBLE);
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void showLoadingBar() {// 显示加载中的进度条

		// The loading bar is inflated once and then reused, like the other tips views;
		// hideLoadingBar brings the page back.
		contentView.setVisibility(View.GONE);

		if (progressBarView == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			progressBarView = inflater.inflate(
					R.layout.view_circularprogressbar, null);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			progressBarView.setLayoutParams(layoutParams);

			if (ly_content != null) {
				ly_content.addView(progressBarView);
			}
		} else {
			progressBarView.setVisibility(View.VISIBLE);
		}

	}

	public void hideLoadingBar() {
		contentView.setVisibility(View.VISIBLE);
		if (progressBarView != null) {
			progressBarView.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击异常view 的按钮时，会调用这个方法。
	 */
	public void clickNetErrorBn() {

	}

	/**
	 * Overloads Activity.setTitle for String arguments and writes to the bar's own TextView.
	 */
	public void setTitle(String titlename) {
		title.setText(titlename);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden checkbox frees its space in the bar.
	 */
	public void setCheckboxVisiable(boolean isvisiable) {
		if (check_box != null) {
			if (isvisiable) {
				check_box.setVisibility(View.VISIBLE);
			} else {
				check_box.setVisibility(View.GONE);
			}
		}
	}

	public CheckBox getCheckbox() {
		return check_box;
	}

	public void setCheckboxtext(String text) {
		check_box.setText(text);
	}

	public void setContentLayout(int resId) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(resId, null);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);

		if (ly_content != null) {
			ly_content.addView(contentView);
		}
	}

	/**
	 * 设置沉浸式模式
	 *
	 * @param on
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		// Reads the current window flags, sets or clears only the translucent-status bit and
		// writes them back; e.g. flags of 0 with on true become FLAG_TRANSLUCENT_STATUS, and false
		// clears just that bit and keeps the rest.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= FLAG_TRANSLUCENT_STATUS;
		} else {
			winParams.flags &= ~FLAG_TRANSLUCENT_STATUS;
		}
		win.setAttributes(winParams);

	}

	public void setCanSwipeBack(boolean canSwipeBack) {
		this.canSwipeBack = canSwipeBack;
	}

	/**
	 * 展示Dialog
	 *
	 * @param str
	 */
	public void showPGDialog(String str) {
		// Each call replaces the reference, so a dialog still showing is dismissed first.
		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
		pgdialog = new MyProgressDialogA5Style(this, str);
		pgdialog.show();
	}

	/**
	 * 销毁Dialog
	 */
	public void dismissPGDialog() {
		// Re-enables the right image button on every call, even when no dialog was showing.
		if (getRightbn_iv() != null) {
			getRightbn_iv().setEnabled(true);
		}

		// pgdialog is cleared only when it was showing, so a dialog already closed keeps its
		// reference until the next showPGDialog replaces it.
		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
			pgdialog = null;
		}
	}

	public ImageView getRightbn_iv() {
		return rightbn_iv;
	}

	public void setRightbn_iv(ImageView rightbn_iv) {
		this.rightbn_iv = rightbn_iv;
	}

	public void startStardard(Class<?> classObj) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		startActivity(intent);
	}

	public void startStardard(Class<?> classObj, Bundle params) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		intent.putExtras(params);
		startActivity(intent);
	}

	public void overlay(Class<?> classObj) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The explicit class still picks the target despite ACTION_VIEW; the flag marks this point
		// in the task so that it and the activities above it are cleared when the task is reset.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, classObj);
		startActivity(intent);
	}

	public void goBackTo(Class<?> classObj) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		// CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance of the
		// target and delivers the intent to it through onNewIntent instead of recreating it; with
		// no existing instance, a new one is started.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void goBackTo(Class<?> classObj, Bundle params) {
		Intent intent = new Intent();
		intent.setClass(this, classObj);
		intent.putExtras(params);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still showing when the activity is destroyed, and also
		// re-enables the right button.
		dismissPGDialog();
	}

}
