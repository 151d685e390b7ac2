/*
 * Bottom popup for entering a coupon code for one bill. The constructor wires up the close and
 * confirm buttons. Confirm trims the text, rejects blank input with a toast, and otherwise passes
 * the code and the bill to the listener. Confirm does not lock anything: lock and unLock take
 * effect only when called from outside. Showing the popup dims the host Activity, and dismiss
 * restores it.
 */
package com.miremex.shopping.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.inter.OnCouponCodeInputPopEventListener;
import com.miremex.common.util.UIHelper;
import com.miremex.library.StringUtil;

/**
 * 底部弹出的优惠码输入框：下面显示优惠码使用规则。点确定回调 onConfirm，
 * 校验期间 lock 住输入框和按钮，校验结束 unLock。
 */
public class CouponCodeInputPop extends PopupWindow {

    /**
     * Must be an Activity, because showAtLocation and dismiss cast it to reach its window.
     */
    private Context mContext;
    private View popView;
    private EditText code_et;
    private TextView rule_tv;
    private Button confirm_bn;

    /**
     * Returned to the listener along with the code; null until setBillBean is called.
     */
    private BillBean billBean;

    private OnCouponCodeInputPopEventListener onCouponCodeInputPopEventListener;

    public CouponCodeInputPop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Inflated without a parent because the PopupWindow provides the container it sits in.
        popView = LayoutInflater.from(mContext).inflate(R.layout.view_coupon_code_input_pop, null);
        code_et = (EditText) popView.findViewById(R.id.code_et);
        rule_tv = (TextView) popView.findViewById(R.id.rule_tv);
        confirm_bn = (Button) popView.findViewById(R.id.confirm_bn);
        popView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed before the empty check and before it is sent.
                String code = code_et.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    UIHelper.showToast(mContext, "请输入优惠码");
                    return;
                }
                // Nothing is sent when there is no listener; this handler never dismisses the
                // popup either way.
                if (onCouponCodeInputPopEventListener != null) {
                    onCouponCodeInputPopEventListener.onConfirm(code, billBean);
                }
            }
        });

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the EditText can take focus and text input.
        setFocusable(true);
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, which keeps the input
        // above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnCouponCodeInputPopEventListener(OnCouponCodeInputPopEventListener onCouponCodeInputPopEventListener) {
        this.onCouponCodeInputPopEventListener = onCouponCodeInputPopEventListener;
    }

    public void setBillBean(BillBean billBean) {
        this.billBean = billBean;
    }

    public void setCouponCode(String couponCode) {
        // Replaces whatever text is currently in the input.
        code_et.setText(couponCode);
    }

    public void setCouponRule(String rule) {
        rule_tv.setText(rule);
    }

    /**
     * 校验中，不能再改和再提交
     */
    public void lock() {
        code_et.setEnabled(false);
        confirm_bn.setEnabled(false);
    }

    /**
     * Reverses lock, so the code can be edited and submitted again.
     */
    public void unLock() {
        code_et.setEnabled(true);
        confirm_bn.setEnabled(true);
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host window to half opacity while the popup is shown; dismiss sets it back to
        // 1, and the close button goes through dismiss.
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }
}
