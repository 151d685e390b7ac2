/*
 * Popup for writing a review of an info item or a reply to an earlier review. Both constructors
 * end in init, which inflates the layout and sets up reply mode. The send button checks the text,
 * then sendReview fills a ReviewModel and passes it to ReviewInfoInsertSimplify with a handler,
 * and the fragment shows a progress dialog. With the first constructor the popup's own handler
 * hides that dialog; with the second the caller's handler receives the result. showAtLocation dims
 * the host window and toggles the keyboard, and dismiss restores the window, so mContext must be
 * an Activity.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.commodity.infodetail.InfoReviewFragment;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.util.ApplicationUtil;
import com.miremex.common.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 回复的窗体
 */
public class ReViewPop extends PopupWindow implements View.OnClickListener{
	private Context mContext;
	private LayoutInflater inflater;
	private View popView;
	private Button leftbn;
	private Button rightbn;
	private ImageView close_iv;
	
	private AppDataHelper appDataHelper;
	private InfoReviewFragment fragment;
	
	//回复里面的控件
	private EditText review_et;
	private TextView replynickname_tv;
	private ImageButton dele_replynickname_ib;
	private LinearLayout replynickname_layout;
	
	private InfoDetailModel infodetailModel;
	private ApplicationUtil appUtils;
	private UserInfoModel userinfo;
	
	private String replynickname;//回复评论人的名字
	private boolean isreply;//是否是回复模式
	private Handler handler;
	private ReviewModel rm;
	/**
	 * Stored only; sendReview sends infodetailModel, which carries the same id.
	 */
	private int InfoId;
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param appDataHelper
	 * @param InfoId
	 * @param fragment
	 */
	public ReViewPop(Context mContext, AppDataHelper appDataHelper,int InfoId,InfoReviewFragment fragment) {
		// This constructor leaves isreply false and replynickname null. The review goes to InfoId
		// as the logged-in user, and its reply reaches the fragment.
		this.mContext = mContext;
		this.appDataHelper = appDataHelper;
		this.InfoId = InfoId;
		this.fragment = fragment;
		// The cast requires the application object to be an ApplicationUtil; userinfo is read once
		// here and sent with every review.
		this.appUtils = (ApplicationUtil) mContext.getApplicationContext();
		this.userinfo = appUtils.getUserinfo();
		this.infodetailModel = new InfoDetailModel();
		this.infodetailModel.setInfoID(InfoId);
		// Every reply first hides the fragment's progress dialog. POSTREVIEWSUCCESS closes the
		// popup and refreshes the fragment, and any other what value shows the network toast.
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ReViewPop.this.fragment.dismissPGDialog();
				if (msg.what == StaticDataUtil.POSTREVIEWSUCCESS) {
					dismiss();
					ReViewPop.this.fragment.onRefresh();
				} else {
					UIHelper.showToast(ReViewPop.this.mContext, "貌似网络不给力", Toast.LENGTH_SHORT);
				}
			}
		};
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}
	
	/**
	 * This constructor takes the caller's handler, so any handling of the send result is the
	 * caller's. InfoId comes from the model, and reply mode with its nickname is chosen by the
	 * caller.
	 */
	public ReViewPop(Context mContext,AppDataHelper appDataHelper,InfoReviewFragment fragment,InfoDetailModel infodetailModel,ApplicationUtil appUtils,boolean isreply,String replynickname,Handler handler) {
		this.mContext = mContext;
		this.appDataHelper = appDataHelper;
		this.fragment = fragment;
		this.infodetailModel = infodetailModel;
		this.appUtils = appUtils;
		this.userinfo = appUtils.getUserinfo();
		this.handler = handler;
		this.InfoId = infodetailModel.getInfoID();
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isreply = isreply;
		this.replynickname = replynickname;
		init();
	}
	
	

	private void init() {
		// The layout is inflated with no parent, so its layout params are set by hand on the next
		// line.
		popView = inflater.inflate(R.layout.pop_review, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(popView);
		// The popup must be focusable for the EditText to receive typing. ADJUST_RESIZE lets the
		// window shrink when the keyboard opens, so the popup is not hidden behind it.
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 0x000000 has zero alpha, so this background draws nothing.
		setBackgroundDrawable(new ColorDrawable(0x000000));
		setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		popView.setFocusableInTouchMode(false);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		close_iv = (ImageView) popView.findViewById(R.id.close_popreview);
		leftbn = (Button) popView.findViewById(R.id.leftbutton_review_pop);
		rightbn = (Button) popView.findViewById(R.id.rightbutton_review_pop);
		review_et = (EditText) popView.findViewById(R.id.reviewcontent_et_review_pop);
		replynickname_tv = (TextView) popView.findViewById(R.id.replynickname_tv_review_pop);
		dele_replynickname_ib = (ImageButton) popView.findViewById(R.id.dele_replynickname_ib_review_pop);
		replynickname_layout = (LinearLayout) popView.findViewById(R.id.replynickname_layout_review_pop);
		// Reply mode shows the nickname bar and starts with empty text. Otherwise replynickname
		// (null from the first constructor) becomes the text, with the cursor at its end, or at 0
		// when null.
		if(isreply){
			replynickname_layout.setVisibility(View.VISIBLE);
			replynickname_tv.setText(replynickname);
			review_et.setText("");
		}else{
			review_et.setText(replynickname);
			review_et.setSelection(replynickname == null ? 0 : replynickname.length());
		}
		
		leftbn.setOnClickListener(this);
		rightbn.setOnClickListener(this);
		dele_replynickname_ib.setOnClickListener(this);
		close_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.close_popreview://关闭
				dismiss();
				break;
			case R.id.leftbutton_review_pop://清空
				// Clearing also leaves reply mode, so the next send is a plain review with
				// citeReviewID 0.
				review_et.setText("");
				isreply = false;
				replynickname_layout.setVisibility(View.GONE);
				break;
			case R.id.rightbutton_review_pop://发送评论
				// The length is counted in characters: "好评!" (3) passes and "好评" (2) gets the
				// toast. The word check ignores case, so "<SCRIPT>" is refused as well.
				if(review_et.length()>=3){
					//简单的防止js攻击吧
					if(review_et.getText().toString().toLowerCase().contains("script"))
						UIHelper.showToast(mContext, "内容含有敏感字符", Toast.LENGTH_SHORT);
					else
						sendReview();
				}
				else
					UIHelper.showToast(mContext, "评论至少3个字哦", Toast.LENGTH_SHORT);
				break;
			// Removing the nickname keeps the typed text but turns the send into a plain review.
			case R.id.dele_replynickname_ib_review_pop:
				isreply = false;
				replynickname_layout.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * In reply mode the fresh model is replaced by the ReviewModel held in appUtils, and its
	 * ReviewID becomes citeReviewID. The setters below then write onto that shared object.
	 * Otherwise citeReviewID stays 0. isGood and isBad are always sent as 0.
	 */
	private void sendReview() {
		String reviewContent = review_et.getText().toString();
		int isGood = 0;
		int isBad = 0;
		int citeReviewID = 0;
		rm = new ReviewModel();
		if(isreply){
			rm = appUtils.getReviewModel();
			citeReviewID = rm.getReviewID();
		}
		rm.setCiteReviewID(citeReviewID);
		rm.setReviewContent(reviewContent);
		rm.setIsGood(isGood);
		rm.setIsBad(isBad);
		appDataHelper.ReviewInfoInsertSimplify(infodetailModel,rm, userinfo, 1,handler);
		HashMap<String, String> map = new HashMap<String, String>();
		// Logs a "Review" analytics event with an empty parameter map each time a send starts.
		MobclickAgent.onEvent(mContext, "Review", map);
		// This dialog is hidden by whichever handler receives the send result.
		fragment.showPGDialog();
	}

	@Override
    public void dismiss() {

        super.dismiss();

        // Undoes the dimming from showAtLocation by setting full alpha and dim amount on the host
        // Activity's window.
        WindowManager.LayoutParams lp2 = ((Activity)mContext).getWindow()

                .getAttributes();

        lp2.alpha = 1f;// 0.0-1.0  

        lp2.dimAmount=1.0f;  

       ((Activity)mContext).getWindow().setAttributes(lp2);  
    }  
    @Override  
    public void showAtLocation(View parent, int gravity, int x, int y) {

        super.showAtLocation(parent, gravity, x, y);

        WindowManager.LayoutParams lp2 = ((Activity)mContext).getWindow()

                .getAttributes();

        // While the popup is open, the host window is drawn at half opacity.
        lp2.alpha = 0.5f;// 0.0-1.0  

        lp2.dimAmount=0.5f;  

        ((Activity)mContext).getWindow().setAttributes(lp2);  

        // This toggles the soft keyboard, so it opens with the popup if hidden, but a keyboard
        // already showing would be closed.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,  
                InputMethodManager.HIDE_NOT_ALWAYS);  
    }
	
}
