/*
 * Popup sheet for scaling article text, with a seek bar, a reset button and a confirm button, all
 * of which send sizes to the owning InfoDetailFragment through ChangeTextSize. The bar starts at
 * the progress passed to the constructor. A new size is sent only when the finger lifts, and a
 * toast shows it as a multiplier. Reset sends 100 and moves the bar back. Confirm and the menu key
 * only close the window, because every change has already been applied by then.
 */
package com.miremex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.miremex.R;
import com.miremex.ui.info_detail.InfoDetailFragment;
import com.miremex.common.util.UIHelper;

//字体放大缩小，之选功能
public class SettingPop extends PopupWindow implements View.OnClickListener {
	private SeekBar seekbar;
	private  Button confirmbn,defaultbn;
	private View popView;
	private LayoutInflater inflater;
	private Context mContext;
	private Handler handler;

	private InfoDetailFragment fragment;
	/**
	 * Initial seek bar value; the constructor stores it before calling init(), which reads it.
	 */
	private int progress;

	public SettingPop(Context context,InfoDetailFragment fragment,int progess) {
		super(context);
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.fragment = fragment;
		this.progress = progess;
		init();
	}

	public void init() {
		popView = inflater.inflate(R.layout.pop_setting, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(popView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Fully transparent colour, so only the inflated layout is visible around the sheet.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setFocusable(true);
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);

		seekbar = (SeekBar) popView.findViewById(R.id.textsize_seekbar_popsetting);
		seekbar.setProgress(progress);
		confirmbn = (Button) popView.findViewById(R.id.confirm_popsetting);
		defaultbn = (Button) popView.findViewById(R.id.default_popsetting);
		confirmbn.setOnClickListener(this);
		defaultbn.setOnClickListener(this);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress is read as a percentage: 150 gives a scale of 1.5 and the toast "1.5倍",
				// while the fragment receives the raw 150.
				float scale = seekBar.getProgress()/100f;
				UIHelper.showToast(mContext, scale+"倍");
				int textSize = seekBar.getProgress();
				fragment.ChangeTextSize(textSize);
			}
			
		});

		popView.setFocusableInTouchMode(true);
		popView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The menu key closes the pop; other keys return false so their normal handling
				// continues.
				if (keyCode == KeyEvent.KEYCODE_MENU && SettingPop.this.isShowing()) {
					SettingPop.this.dismiss();
					return true;
				}
				return false;

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.default_popsetting:
				fragment.ChangeTextSize(100);//默认按钮
				// Setting progress in code does not fire onStopTrackingTouch, so the fragment is
				// told only once, by the line above.
				seekbar.setProgress(100);
				
				break;
			case R.id.confirm_popsetting:
				SettingPop.this.dismiss();
				break;
				
			default:
				break;
		}
	}
}
