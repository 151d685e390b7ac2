/*
 * Inflates a shared list-popup layout, retitles it and fills its RecyclerView from the
 * ActivityBean list handed to fillData. A row tap forwards the stored BillBean and that row's
 * ActivityBean to the listener. The popup changes no ticks and does not close itself on a tap, so
 * the caller handles both. showAtLocation and dismiss change the host window's alpha as a pair,
 * which needs the constructor Context to be an Activity. Call setBillBean and fillData before
 * showing, so rows exist and each tap carries the right bill.
 */
package com.miremex.shopping.cart;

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
import com.miremex.common.bean.cart.ActivityBean;
import com.miremex.common.inter.OnActivitySelectPopEventListener;

import java.util.List;

/**
 * 底部弹出的活动选择列表：已选的活动打勾，点一个活动回调 onSelect。显示时宿主窗口变暗，dismiss 恢复。
 */
public class ActivitySelectPop extends PopupWindow {

    /**
     * Cast to Activity whenever the window is dimmed or restored, so it must be an Activity.
     */
    private Context mContext;
    private View popView;
    private RecyclerView activityRv;

    /**
     * Passed back unchanged with each row tap; stays null if setBillBean is never called.
     */
    private BillBean billBean;
    /**
     * Held by reference, not copied; the adapter reads it directly on each bind.
     */
    private List<ActivityBean> activityBeanList;
    private ActivityAdapter adapter;

    private OnActivitySelectPopEventListener onActivitySelectPopEventListener;

    public ActivitySelectPop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // The null root inflates the layout detached; setContentView below attaches it to the
        // popup.
        popView = LayoutInflater.from(mContext).inflate(R.layout.view_service_info_pop, null);
        ((TextView) popView.findViewById(R.id.bar_title_tv)).setText("选择活动");
        activityRv = (RecyclerView) popView.findViewById(R.id.service_info_rv);
        activityRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ActivityAdapter();
        activityRv.setAdapter(adapter);
        popView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Two thirds of the screen height in integer pixels, e.g. 1920 * 2 / 3 = 1280; multiplying
        // first keeps the integer division from rounding the fraction down to zero.
        setHeight(GlobalContext.getInstance().getScreenHeight() * 2 / 3);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup receives key input, including back, while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
    }

    public void setOnActivitySelectPopEventListener(OnActivitySelectPopEventListener onActivitySelectPopEventListener) {
        this.onActivitySelectPopEventListener = onActivitySelectPopEventListener;
    }

    public void setBillBean(BillBean billBean) {
        this.billBean = billBean;
    }

    public void fillData(List<ActivityBean> activityBeanList) {
        this.activityBeanList = activityBeanList;
        // Redraws every row; getItemCount reads the new list, so passing null empties the list.
        adapter.notifyDataSetChanged();
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Shows first, then dims the host window to half opacity; dismiss sets the alpha back to
        // 1.
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // The close icon also goes through this override, so closing from it restores full
        // opacity.
        super.dismiss();
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }

    class ActivityAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row; the row's views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_pop, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only getSelected() == 1 shows a tick; any other value leaves the box clear.
            final ActivityBean activityBean = activityBeanList.get(position);
            ((CheckBox) holder.itemView.findViewById(R.id.check_cb_select_pop)).setChecked(activityBean.getSelected() == 1);
            ((TextView) holder.itemView.findViewById(R.id.name_tv_select_pop)).setText(activityBean.getDiscountName());
            ((TextView) holder.itemView.findViewById(R.id.desc_tv_select_pop)).setText(activityBean.getDiscountDesc());
            // Set again on each bind, so a recycled row reports its current bean and not the one
            // it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing.
                    if (onActivitySelectPopEventListener != null) {
                        onActivitySelectPopEventListener.onSelect(billBean, activityBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until fillData supplies a non-null list.
            return activityBeanList == null ? 0 : activityBeanList.size();
        }
    }
}
