/*
 * Bottom popup listing one bill's transfer lines, followed by a final row for the transit-time
 * explanation. setmDatas supplies the bill, whose line list and current transferLineId drive the
 * rows. Choosing a line writes its id and name straight into that bill, which are the fields
 * BillConfirmAdapter reads for the bill row, and then notifies the listener. The popup neither
 * redraws nor dismisses itself after a choice. Showing it dims the host Activity, and dismiss
 * restores it.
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
import com.miremex.common.inter.OnTransferLinePopEventListener;

/**
 * 底部弹出的转运线路选择：列出订单可选的线路，当前线路打勾；点一条线路把它设为订单的线路并回调
 * onTransferLineClick。最后一行“转运时效说明”回调 onTransferTimeDescClick。
 */
public class TransferLinePop extends PopupWindow {

    /**
     * Must be an Activity, because showAtLocation and dismiss cast it.
     */
    private Context mContext;
    private View popView;

    /**
     * Held by reference: the edits made by a tap land in the caller's BillBean.
     */
    private BillBean billBean;
    private TransferLineAdapter adapter;

    private OnTransferLinePopEventListener onTransferLinePopEventListener;

    public TransferLinePop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Same layout as CouponSelectPop, retitled for lines.
        popView = LayoutInflater.from(mContext).inflate(R.layout.view_service_info_pop, null);
        ((TextView) popView.findViewById(R.id.bar_title_tv)).setText("选择转运线路");
        RecyclerView lineRv = (RecyclerView) popView.findViewById(R.id.service_info_rv);
        lineRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TransferLineAdapter();
        lineRv.setAdapter(adapter);
        popView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Two thirds of the screen height, multiplied before dividing: 1920 gives 1280.
        setHeight(GlobalContext.getInstance().getScreenHeight() * 2 / 3);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.slide_in_out_from_bottom_animations);
    }

    public void setOnTransferLinePopEventListener(OnTransferLinePopEventListener onTransferLinePopEventListener) {
        this.onTransferLinePopEventListener = onTransferLinePopEventListener;
    }

    /**
     * Stores the bill and redraws; a null bill leaves only the explanation row.
     */
    public void setmDatas(BillBean billBean) {
        this.billBean = billBean;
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

    class TransferLineAdapter extends RecyclerView.Adapter {

        /**
         * Number of actual line rows; a null bill or a null line list counts as 0.
         */
        private int lineCount() {
            return billBean == null || billBean.getTransferLineList() == null ? 0 : billBean.getTransferLineList().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_pop, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckBox check_cb = (CheckBox) holder.itemView.findViewById(R.id.check_cb_select_pop);
            TextView name_tv = (TextView) holder.itemView.findViewById(R.id.name_tv_select_pop);
            TextView desc_tv = (TextView) holder.itemView.findViewById(R.id.desc_tv_select_pop);

            // 最后一行是转运时效说明
            if (position == lineCount()) {
                // The box is hidden and both texts are reset because a holder recycled from a line
                // row may be bound here.
                check_cb.setVisibility(View.INVISIBLE);
                name_tv.setText("转运时效说明");
                desc_tv.setText("");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTransferLinePopEventListener != null) {
                            onTransferLinePopEventListener.onTransferTimeDescClick();
                        }
                    }
                });
                // Returning here keeps the line binding below from reading past the end of the
                // list.
                return;
            }

            final BillBean.TransferLineBean transferLineBean = billBean.getTransferLineList().get(position);
            check_cb.setVisibility(View.VISIBLE);
            // Ticked when this line's id matches the transferLineId currently stored in the bill.
            check_cb.setChecked(transferLineBean.getTransferLineId() == billBean.getTransferLineId());
            name_tv.setText(transferLineBean.getTransferLineName());
            desc_tv.setText(transferLineBean.getTransferLineDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and the name are written together, so the bill row's label always
                    // matches the chosen id.
                    billBean.setTransferLineId(transferLineBean.getTransferLineId());
                    billBean.setTransferLineName(transferLineBean.getTransferLineName());
                    if (onTransferLinePopEventListener != null) {
                        onTransferLinePopEventListener.onTransferLineClick(billBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The + 1 is the explanation row, which is present even when there are no lines.
            return lineCount() + 1;
        }
    }
}
