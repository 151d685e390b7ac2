/*
 * Base for the main screens, built on a sliding-menu activity. onCreate sets the shared title-bar
 * layout, the left button toggles the side menu, the right button opens UserCenterActivity, and
 * tapping the title calls the ClickTitle hook. The center-right button gets no listener here, so
 * subclasses fetch it with getCenterRightBn and attach their own. The getters and visibility
 * setters work only after onCreate has found the views. flingRight, ScrollUpHide and
 * ScrollDownShow only log, and nothing in this class calls them.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.DebugUtil;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseFragmentActivity extends SlidingFragmentActivity {
	private	final String TAG="BaseFragmentActivity";
	private TextView title;
	private ImageView leftbn;
	private ImageView rightbn;
	private ImageView center_rightbn;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_mainactivity);
		// With the window background removed, the layout alone paints the screen.
		getWindow().setBackgroundDrawable(null);//去除背景图片
		title = (TextView) findViewById(R.id.title_common);	
		leftbn = (ImageView) findViewById(R.id.title_leftBtn);
		center_rightbn=(ImageView) findViewById(R.id.title_center_rightBtn);
		leftbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getSlidingMenu().toggle();
			}
		});
		
		rightbn=(ImageView) findViewById(R.id.title_rightBtn);
		rightbn.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Each tap starts a new UserCenterActivity on top of this one.
				startActivity(new Intent(BaseFragmentActivity.this, UserCenterActivity.class));
			}
		});
		title.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClickTitle();
			}
		});
	}
	/**
	 * 点击标题事件
	 */
	public void ClickTitle(){
		
	}
	/**
	 * 手势向右滑事件
	 */
	public void flingRight(){
		DebugUtil.i(TAG, "flingRight");
	}
	/**
	 * 手势向上事件
	 */
	public void ScrollUpHide(){
		DebugUtil.i(TAG, "ScrollUp");
	}
	/**
	 * 手势向下事件
	 */
	public void ScrollDownShow(){
		DebugUtil.i(TAG, "ScrollDown");
		
	}
	/**
	 * 设置标题
	 * @param value
	 */
	public void setTitle(String value){
		// A String overload of Activity.setTitle that writes the bar's title view, so it must
		// follow onCreate.
		title.setText(value);
	}
	/**
	 * 取得左侧按钮，菜单按钮
	 */
	public ImageView getLeftBn(){
		return leftbn;
	}
	/**
	 * 取得右侧按钮，个人中心按钮
	 */
	public ImageView getRightBn(){
		return rightbn;
	}
	/**
	 * 取得中右侧按钮
	 */
	public  ImageView getCenterRightBn(){
		return center_rightbn;
	}
	
	/**
	 * 设置左侧按钮是否可见
	 * @param isvisiable
	 */
	public void setLeftBnVisiable(boolean isvisiable) {
		if (isvisiable) {
			leftbn.setVisibility(View.VISIBLE);
		}else {
			leftbn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置右侧按钮是否可见
	 * @param isvisiable
	 */
	public void setRightBnVisiable(boolean isvisiable) {
		if (isvisiable) {
			rightbn.setVisibility(View.VISIBLE);
		}else {
			rightbn.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置中右侧按钮是否可见
	 * @param isvisiable
	 */
	public void setCenterRightBnVisiable(boolean isvisiable){
		// The center-right button starts with whatever visibility the layout gives it; only this
		// setter changes it here.
		if (isvisiable) {
			center_rightbn.setVisibility(View.VISIBLE);
		}else {
			center_rightbn.setVisibility(View.GONE);
		}
	}
	/**触控事件
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates; a subclass can override it to see touches before the views do.
        return super.dispatchTouchEvent(ev);  
    } 
}
