/*
 * Fragment-hosting twin of the back-button base screen: the same shared frame with a back button,
 * scrolling title, optional checkbox, optional right button and a content slot. It must be created
 * before its setters are used, since onCreate looks up every view they touch. Touches are run
 * through a GestureDetector ahead of normal dispatch. A rightward swipe calls flingleft, which is
 * empty here, so a subclass decides what a swipe does.
 */
package com.miremex.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.FrameLayout;

import com.miremex.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MarqueTextView;

public class BackBnBaseFragmentActivity extends FragmentActivity implements OnTouchListener{
	private ImageView backbn;
	private MarqueTextView title;
	private CheckBox check_box;
	private View contentView;
	private FrameLayout ly_content;
	private GestureDetector gd;
	private Button rightbn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_backbnbaseactivity);
		gd=new GestureDetector(this, new GestureDetectorListener());
		ly_content=(FrameLayout) findViewById(R.id.backbn_baselayout);
		title=(MarqueTextView) findViewById(R.id.title_backbase);
		backbn=(ImageView) findViewById(R.id.back_bn_barsetting);
		check_box=(CheckBox) findViewById(R.id.check_box);
		rightbn=(Button) findViewById(R.id.right_button_bar_setting);
		backbn.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Right-button taps go to clickRightbn, which does nothing until a subclass overrides it.
		rightbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				clickRightbn();
			}
		});
	
	}
	/**
	 * 点击右键按钮
	 */
	public void clickRightbn(){
			
	}
	/**
	 * 设置右键按钮显示字样
	 */
	public void setRightBnText(String text){
		// Showing the button is part of setting its text, so one call makes it appear.
		if (rightbn!=null) {
			rightbn.setVisibility(View.VISIBLE);
			rightbn.setText(text);
		}
	}
	/**
	 * 设置右键按钮显示字样
	 */
	public void setRightBnText(int resid){
		if (rightbn!=null) {
			rightbn.setVisibility(View.VISIBLE);
			rightbn.setText(resid);
		}
	}
	/**
	 * 设置主要Layout区域的布局
	 * @param resId
	 */
	public void setContentLayout(int resId) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Parent-less inflation loses the XML root's layout parameters, hence the explicit
		// match-parent sizes; before onCreate the frame is null and the view is dropped without
		// error.
		contentView = inflater.inflate(resId, null);	
		WindowManager.LayoutParams params=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		if (ly_content!=null) {
			ly_content.addView(contentView);
		}	
    }
	/**
	 * 设置标题
	 * @param titlename
	 */
	public void setTitle(String titlename){
		// Needs onCreate to have run, as title has no null check; a String argument selects this
		// overload instead of Activity.setTitle.
		title.setText(titlename);
	}
	/**
	 * 设置checkbox可见性
	 * @param isvisiable
	 */
	public void setCheckboxVisiable(boolean isvisiable){
		if (check_box!=null) {
			if (isvisiable) {
				check_box.setVisibility(View.VISIBLE);
			}else {
				// GONE hides the checkbox and collapses its space.
				check_box.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 手势滑动事件
	 */
	public void flingleft(){
		
	}
	/***
	 * 返回CheckBox
	 */
	public CheckBox getCheckbox(){
		return check_box;
	}
	/***
	 * 设置checkbox文字
	 * @param text
	 */
	public void setCheckboxtext(String text){
		// Same precondition as setTitle: check_box must have been found in onCreate.
		check_box.setText(text);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		// Allows this activity to be registered as a view's touch listener that shares the gesture
		// detector.
		return  gd.onTouchEvent(event);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 // Feeding the detector first, and ignoring its answer, lets swipes be recognised even
		 // over children that consume touches, while dispatch continues unchanged.
		 gd.onTouchEvent(ev);
		 return super.dispatchTouchEvent(ev);
	}
	class GestureDetectorListener  implements OnGestureListener{

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Thresholds: more than 120 px across, more than 1000 px/s horizontal speed, and under
			// 120 px vertical drift. Example: start x 500, end x 350, speed 1400 px/s, drift 30 px
			// is a leftward fling, which is only logged.
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY())<120) {

				// Fling left 
				DebugUtil.i("gd","left");

			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY())<120) {
				// A rightward fling calls flingleft, which has no effect here unless a subclass
				// overrides it.
				flingleft();
				// Fling right 


			}
			// Every fling is reported as handled, whether or not it met the thresholds.
			return true;
		}
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		@Override
		public void onShowPress(MotionEvent e) {
			
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {
			
		}


	}


}
