/*
 * Runs a popup window for editing a shopping label's six text fields (three titles and three
 * inputs) through one shared EditText. Clicking a field makes it currEditingTextView, and later
 * typing in et is copied into that field. Done copies all six texts into the LabelInfo and posts
 * it on the default EventBus; delete posts the same object marked EDIT_ACTION_DEL. Each
 * showEditLabelWindow call rebuilds the popup and views in the singleton's fields, so one window
 * works at a time.
 */
package com.miremex.ui.shareorder.jmodimage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.shareorder.jmodimage.util.StringUtil;
import com.miremex.ui.shareorder.jmodimage.view.TextViewWithDelButton;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class EditLabelHelperV1 {
	/**
	 * Eager singleton; its fields hold the views of the most recently shown window.
	 */
	private static EditLabelHelperV1 instance = new EditLabelHelperV1();
	
	private EditLabelHelperV1(){}
	
	public static EditLabelHelperV1 getInstance(){
		return instance;
	}
	
	PopupWindow popupWindow;
	
	int statusBarHeight;
	int screenHeight;
	int windowHeight;
	
	TextViewWithDelButton title1;
	TextViewWithDelButton title2;
	TextViewWithDelButton title3;
	TextViewWithDelButton input1;
	TextViewWithDelButton input2;
	TextViewWithDelButton input3;
	TextViewWithDelButton[] ts;
	TextViewWithDelButton currEditingTextView;
	
	EditText et;
	TextView btnCloseNewLabelWindow;
	Button btnDone;
	Button btnDelThisLabel;
	
	LabelInfo info;
	
	public void showEditLabelWindow(Activity context, View achorView, boolean showDelBtn, LabelInfo info){
		View view = LayoutInflater.from(context).inflate(R.layout.window_edit_label, null);
		// Must come before initWindow, which sizes the popup with windowHeight; findViews must
		// come before initEvent and loadLabelInfo, which use the found views.
		initWindowPosition(context);
		initWindow(view);
		findViews(view);
		if(showDelBtn){
			btnDelThisLabel.setVisibility(View.VISIBLE);
		}else{
			btnDelThisLabel.setVisibility(View.GONE);
		}
		
		initEvent();
		loadLabelInfo(info);
		// Offsetting by statusBarHeight, with height screen minus status bar, places the popup
		// exactly over the area below the status bar.
		popupWindow.showAtLocation(achorView, Gravity.LEFT, 0, statusBarHeight);
		
	}

	/**
	 * For a null info, a new LabelInfo marked EDIT_ACTION_ADD is made. Otherwise the caller's
	 * object is kept and later mutated by save. Fields that StringUtil.isNull rejects keep the
	 * layout's own text.
	 */
	private void loadLabelInfo(LabelInfo info) {
		if(info == null){
			this.info = new LabelInfo();
			this.info.editAction = LabelInfo.EDIT_ACTION_ADD;
		}else{
			this.info = info;
			if(!StringUtil.isNull(info.title1Text)){
				title1.setText(info.title1Text);
			}
			if(!StringUtil.isNull(info.title2Text)){
				title2.setText(info.title2Text);
			}
			if(!StringUtil.isNull(info.title3Text)){
				title3.setText(info.title3Text);
			}
			if(!StringUtil.isNull(info.input1Text)){
				input1.setText(info.input1Text);
			}
			if(!StringUtil.isNull(info.input2Text)){
				input2.setText(info.input2Text);
			}
			if(!StringUtil.isNull(info.input3Text)){
				input3.setText(info.input3Text);
			}
		}
	}

	private void initWindowPosition(Activity context) {
		Rect frame = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
		screenHeight = context.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// For example, a 1920 px display with a visible frame top of 72 gives a popup height of
		// 1848.
		windowHeight = screenHeight - statusBarHeight;
	}
	
	private void initWindow(View windowContentView){
		popupWindow = new PopupWindow(windowContentView, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight, true);
		/*a background drawable lets the window be dismissed by touches outside it*/
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
	}
	

	private void findViews(View view) {
		btnCloseNewLabelWindow = (TextView) view.findViewById(R.id.btn_cancel);
		btnDone = (Button) view.findViewById(R.id.btn_done);
		btnDelThisLabel = (Button) view.findViewById(R.id.btn_del_label);
		et = (EditText) view.findViewById(R.id.et);
		title1 = (TextViewWithDelButton) view.findViewById(R.id.te_title_1);
		title2 = (TextViewWithDelButton) view.findViewById(R.id.te_title_2);
		title3 = (TextViewWithDelButton) view.findViewById(R.id.te_title_3);
		input1 = (TextViewWithDelButton) view.findViewById(R.id.te_input_1);
		input2 = (TextViewWithDelButton) view.findViewById(R.id.te_input_2);
		input3 = (TextViewWithDelButton) view.findViewById(R.id.te_input_3);
		// Gathered so a click handler can clear the selected state of every field before selecting
		// the clicked one.
		ts = new TextViewWithDelButton[]{title1, title2, title3, input1, input2, input3};
	}
	
	private void initEvent(){
		btnCloseNewLabelWindow.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				close();
			}});
		
		btnDone.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				save();
			}});
		
		btnDelThisLabel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				delete();
			}});
		
		setInputTextViewEvent(title1, "请输入品牌...");
		setInputTextViewEvent(title2, "请输入币种...");
		setInputTextViewEvent(title3, "请输入国家/城市...");
		setInputTextViewEvent(input1, "请输入商品名...");
		setInputTextViewEvent(input2, "请输入价格...");
		setInputTextViewEvent(input3, "请输入具体购物地点...");
		
		et.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.d("afterTextChanged", s.toString());
				// Clicking a field sets justClick and then calls et.setText(null), which fires
				// this callback; that one call only resets the flag, so the newly chosen field is
				// not blanked. Each later change copies et's whole text into the field.
				if(!justClick){
					currEditingTextView.setText(s.toString());
				}else{
					justClick = false;
				}
				
			}});
		
		// title1 is the default target, so typing works before any field is clicked.
		setEdittingTextOne();
		setEtFocusAndShowKeyboard();
	}
	
	private void setEdittingTextOne(){
		currEditingTextView = title1;
		title1.setSelected(true);
		et.setHint("请输入品牌...");
	}
	
	private void setEtFocusAndShowKeyboard(){
		et.setFocusable(true);
        et.requestFocus();
        // After 998 ms, showSoftInput is called from the Timer's own thread, giving the popup time
        // to appear and et to take focus.
        Timer timer = new Timer();      
        timer.schedule(new TimerTask() {  
            public void run() {  
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);            
                inputManager.showSoftInput(et, 0);  
            }  
                  
        }, 998);
	}
	
	/* set when a field is clicked so that clearing et does not overwrite that field */
	boolean justClick;
	private void setInputTextViewEvent(TextViewWithDelButton tv, final String hint){
		
		tv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) { 
				justClick= true;
				currEditingTextView = ((TextViewWithDelButton)v);
				for(TextViewWithDelButton t: ts){
					t.setSelected(false);
				}
				v.setSelected(true);
				// et starts empty for each field, so typing replaces the field's text wholesale
				// instead of editing what it held.
				et.setText(null);
				et.setHint(hint);
			}});
	}
	
	private void close(){
		popupWindow.dismiss();
	}
	
	private void save(){
		// Texts are copied before posting, so subscribers see the edited values; editAction stays
		// as loadLabelInfo left it.
		saveText(info);
		popupWindow.dismiss();
		EventBus.getDefault().post(info);
	}
	
	private void saveText(LabelInfo info){
		info.title1Text = title1.getText();
		info.title2Text = title2.getText();
		info.title3Text = title3.getText();
		info.input1Text = input1.getText();
		info.input2Text = input2.getText();
		info.input3Text = input3.getText();
	}
	
	private void delete(){
		popupWindow.dismiss();
		// No texts are copied here; subscribers receive the object as loaded, marked for deletion.
		info.editAction = LabelInfo.EDIT_ACTION_DEL;
		EventBus.getDefault().post(info);
	}
}
