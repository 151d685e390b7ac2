/*
 * Bottom popup that lists coupons for one bill in a single RecyclerView: the valid list first,
 * then the invalid list. setBillConfirmCouponBean fills both lists, setSelectedDiscount decides
 * which valid coupon is ticked, and setBillBean supplies the bill that is passed back on
 * selection. Tapping a valid coupon only reports the bill and the coupon to the listener. The
 * popup changes no selection and does not close itself. Showing it dims the host Activity, and
 * dismiss restores it.
 */
package com.miremex.shopping.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.buying.bill_confirm_page.BillConfirmCouponBean;
import com.miremex.common.bean.buying.bill_confirm_page.DiscountBean;
import com.miremex.common.inter.OnCouponSelectPopEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的优惠券选择列表：先列可用券，再列不可用券（灰色，不能点）。当前订单已选的券打勾，
 * 点一张可用券回调 onSelect。
 */
public class CouponSelectPop extends PopupWindow {

    /**
     * Must be an Activity, because showAtLocation and dismiss cast it.
     */
    private Context mContext;
    private View popView;

    private BillBean billBean;
    private DiscountBean selectedDiscount;
    /**
     * Lists owned by the popup and refilled by setBillConfirmCouponBean; they are only cleared and
     * refilled, never replaced, so the adapter can index them without null checks.
     */
    private List<DiscountBean> validCouponList = new ArrayList<>();
    private List<DiscountBean> invalidCouponList = new ArrayList<>();
    private CouponAdapter adapter;

    private OnCouponSelectPopEventListener onCouponSelectPopEventListener;

    public CouponSelectPop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Shares the view_service_info_pop layout with TransferLinePop; only the bar title
        // differs.
        popView = LayoutInflater.from(mContext).inflate(R.layout.view_service_info_pop, null);
        ((TextView) popView.findViewById(R.id.bar_title_tv)).setText("选择优惠券");
        RecyclerView couponRv = (RecyclerView) popView.findViewById(R.id.service_info_rv);
        couponRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter();
        couponRv.setAdapter(adapter);
        popView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The integer math multiplies first, so a height of 1920 gives 1920 * 2 / 3 = 1280.
        setHeight(GlobalContext.getInstance().getScreenHeight() * 2 / 3);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
    }

    public void setOnCouponSelectPopEventListener(OnCouponSelectPopEventListener onCouponSelectPopEventListener) {
        this.onCouponSelectPopEventListener = onCouponSelectPopEventListener;
    }

    /**
     * Read only when a coupon is tapped, and passed back exactly as given, which includes null if
     * it was never set.
     */
    public void setBillBean(BillBean billBean) {
        this.billBean = billBean;
    }

    /**
     * Copies both lists and treats a missing one as empty. The argument itself is dereferenced, so
     * it must not be null.
     */
    public void setBillConfirmCouponBean(BillConfirmCouponBean billConfirmCouponBean) {
        validCouponList.clear();
        invalidCouponList.clear();
        if (billConfirmCouponBean.getValidCouponList() != null) {
            validCouponList.addAll(billConfirmCouponBean.getValidCouponList());
        }
        if (billConfirmCouponBean.getInvalidCouponList() != null) {
            invalidCouponList.addAll(billConfirmCouponBean.getInvalidCouponList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 订单当前的优惠券方式；已选中时它的 discountId 就是已选券的 id
     */
    public void setSelectedDiscount(DiscountBean selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
        // Redraws so the ticks follow the new selection.
        adapter.notifyDataSetChanged();
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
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

    /**
     * True only when the bill's coupon discount is switched on (selected == 1) and its discountId
     * equals this coupon's discountId. A coupon with a null id is never ticked.
     */
    private boolean isSelected(DiscountBean coupon) {
        return selectedDiscount != null && selectedDiscount.getSelected() == 1
                && coupon.getDiscountId() != null && coupon.getDiscountId().equals(selectedDiscount.getDiscountId());
    }

    /**
     * Inner class, so it reads the popup's lists, selection and listener directly.
     */
    class CouponAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_pop, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 前面是可用券，后面是不可用券
            final boolean isValid = position < validCouponList.size();
            // With 2 valid and 3 invalid coupons, position 3 maps to invalid index 3 - 2 = 1.
            final DiscountBean coupon = isValid ? validCouponList.get(position)
                    : invalidCouponList.get(position - validCouponList.size());

            CheckBox check_cb = (CheckBox) holder.itemView.findViewById(R.id.check_cb_select_pop);
            // INVISIBLE rather than GONE keeps the box's space, so both kinds of row lay out the
            // same.
            check_cb.setVisibility(isValid ? View.VISIBLE : View.INVISIBLE);
            check_cb.setChecked(isValid && isSelected(coupon));
            ((TextView) holder.itemView.findViewById(R.id.name_tv_select_pop)).setText(coupon.getDiscountName());
            ((TextView) holder.itemView.findViewById(R.id.desc_tv_select_pop)).setText(coupon.getDiscountDesc());
            // Visibility, tick and alpha are set on every bind because a holder can be recycled
            // from a valid row to an invalid one.
            holder.itemView.setAlpha(isValid ? 1f : 0.5f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invalid rows still get a listener, but it does nothing for them.
                    if (isValid && onCouponSelectPopEventListener != null) {
                        onCouponSelectPopEventListener.onSelect(billBean, coupon);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The two lists together; a list left empty by setBillConfirmCouponBean adds no rows.
            return validCouponList.size() + invalidCouponList.size();
        }
    }
}
