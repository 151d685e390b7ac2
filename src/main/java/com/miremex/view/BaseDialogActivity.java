/*
 * Base activity with a dialog frame: a title, a close icon that finishes the activity, and a body
 * that subclasses fill with a layout. onCreate sets the frame and then wires the close icon, so
 * the title and body views exist only after it. Of the dialog interface, only setDialogTitle does
 * anything here; the button methods are empty.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.Interface.BaseDialogInterface;

public class BaseDialogActivity extends Activity implements BaseDialogInterface {
	private View contentView;
	private LinearLayout contentview_layout;
	private TextView title_tv;
	private ImageView close_iv;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_basedialog);
		// The lookups must follow setContentView to find the frame's views; setListener after it
		// is an empty private step.
		initViewID();
		setListener();
	}
	private void initViewID() {
		title_tv=(TextView) findViewById(R.id.title_basedialog);
		contentview_layout=(LinearLayout) findViewById(R.id.contentView_basedialog);
		close_iv=(ImageView) findViewById(R.id.close_iv_basedialog);
		close_iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void setContentLayout(int resId) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the XML layout parameters are dropped and match-parent
		// sizes are set instead; the view is attached only if the body container was found in
		// onCreate.
		contentView = inflater.inflate(resId, null);
		WindowManager.LayoutParams params=new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		if (contentview_layout!=null) {
			contentview_layout.addView(contentView);
		}
    }
	private void setListener() {
		
	}
	@Override
	public void setDialogTitle(String title) {
		// title_tv is null until onCreate has run, so this must come after it.
		title_tv.setText(title);
	}
	/**
	 * The button methods from here on satisfy the interface and have no effect in this class.
	 */
	@Override
	public void hideButton() {
		
	}
	@Override
	public void setLeftButtonTitle(String title) {
		
	}
	@Override
	public void setRightButtonTitle(String title) {
		
	}
	@Override
	public void ClickLeftButton(View view) {
		
	}
	@Override
	public void ClickRightButton(View view) {
		
	}
	
}
