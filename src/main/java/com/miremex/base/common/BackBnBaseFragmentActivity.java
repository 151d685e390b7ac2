/*
 * Fragment-based variant of the top-bar screen that also turns a horizontal fling into a back
 * action. onCreate binds the bar and content frame and builds a GestureDetector.
 * dispatchTouchEvent feeds every touch to that detector before normal dispatch, and the listener's
 * onFling calls flingleft or flingRight. flingRight finishes the activity only when both
 * canSwipeBack and the ConfigUtil swipe setting allow it. Subclasses supply their page with
 * setContentLayout and respond to the right button through clickRightbn.
 */
package com.miremex.base.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

//支持手势返回的fragmentActivity,包含顶部条 , 顶部条可以设置标题和按钮
public class BackBnBaseFragmentActivity extends FragmentActivity implements
		View.OnTouchListener {
	private final String TAG = "BackBnBaseFragmentActivity";

	private ImageView rightbn;
	private TextView title;
	private CheckBox check_box;
	private ImageView backbn;
	private LinearLayout topbar_layout;

	private FrameLayout ly_content;// 整个内容的主layout

	/**
	 * Per-screen switch for fling-back, read by flingRight together with the app-wide ConfigUtil
	 * setting; it starts true in onCreate.
	 */
	private boolean canSwipeBack;

	protected SystemBarTintManager mTintManager;
	private GestureDetector gd;

	private ConfigUtil configUtil;

	protected View contentView;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_backbnbaseactivity);
		if (Build.VERSION.SDK_INT >= 19) {
			// Unlike the AppCompat base, this turns translucent status on from API 19, so window
			// content may extend behind the status bar.
			setTranslucentStatus(true);
		}

		mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		// 设置状态栏颜色
		mTintManager.setStatusBarTintResource(R.color.barcolor);

		canSwipeBack = true;

		// Must exist before any touch reaches dispatchTouchEvent, which dereferences gd.
		gd = new GestureDetector(this, new GestureDetectorListener());

		ly_content = (FrameLayout) findViewById(R.id.backbn_baselayout);
		topbar_layout = (LinearLayout) findViewById(R.id.topbar_layout_basefragmentactivity);
		title = (TextView) findViewById(R.id.title_barsetting);
		check_box = (CheckBox) findViewById(R.id.check_box);

		backbn = (ImageView) findViewById(R.id.back_bn_barsetting);
		rightbn = (ImageView) findViewById(R.id.right_iv_barsetting);

		configUtil = ConfigUtil.getInstance(getApplicationContext());

		backbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes directly here; there is no overridable left-button hook as in the
				// AppCompat base.
				finish();
			}
		});

		rightbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickRightbn();
			}
		});
	}

	class GestureDetectorListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			// A fling counts only if it moves more than 120 px horizontally, faster than 1000 px/s
			// horizontally and less than 120 px vertically; e.g. x from 400 to 200 at -1500 px/s
			// with 30 px drift calls flingleft, while a 100 px move matches neither branch.
			if (e1.getX() - e2.getX() > 120
					&& Math.abs(velocityX) > 1000
					&& Math.abs(e1.getY() - e2.getY()) < 120) {
				flingleft();
			} else if (e2.getX() - e1.getX() > 120
					&& Math.abs(velocityX) > 1000
					&& Math.abs(e1.getY() - e2.getY()) < 120) {
				flingRight();
			}

			// Always reports the fling as handled, even when neither direction matched.
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
								float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}

	public boolean isCanSwipeBack() {
		return canSwipeBack;
	}

	public void setCanSwipeBack(boolean canSwipeBack) {
		this.canSwipeBack = canSwipeBack;
	}

	public void clickRightbn() {
		// 提供子类复写的事件响应
	}

	public void setRightbnImage(int resID) {
		if (rightbn != null) {
			rightbn.setVisibility(View.VISIBLE);

			rightbn.setImageResource(resID);
		}
	}

	/**
	 * 设置沉浸式模式
	 *
	 * @param on
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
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
	// 在content的id上面添加子layout
	public void setContentLayout(int resId) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call appends another child to the content frame; contentView keeps only the latest
		// one.
		contentView = inflater.inflate(resId, null);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);

		if (ly_content != null) {
			ly_content.addView(contentView);
		}
	}

	public void setTitle(String titlename) {
		title.setText(titlename);
	}

	public void setCheckboxVisiable(boolean isvisiable) {
		if (check_box != null) {
			if (isvisiable) {
				check_box.setVisibility(View.VISIBLE);
			} else {
				check_box.setVisibility(View.GONE);
			}
		}
	}

	public void flingleft() {
		DebugUtil.i(TAG, "flingleft");
	}

	public void flingRight() {
		DebugUtil.i(TAG, "flingRight");
		// Both the per-screen flag and the app-wide setting must allow it, so either one can turn
		// swipe-back off.
		if (canSwipeBack && configUtil.IsSwipeBack()) {
			finish();
		}
	}

	public CheckBox getCheckbox() {
		return check_box;
	}

	public void setCheckboxtext(String text) {
		check_box.setText(text);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's verdict, so a view using this listener consumes a touch only when
		// the detector reports it handled.
		return gd.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector first and its result is ignored, so flings are seen
		// even when a child view consumes the touch, and normal dispatch is unchanged.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);

	}

	public LinearLayout getTopbar_layout() {
		return topbar_layout;
	}

	public void setTopbar_layout(LinearLayout topbar_layout) {
		this.topbar_layout = topbar_layout;
	}

}
