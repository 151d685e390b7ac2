/*
 * Shows payment types as a single-choice list. The selection lives in each bean's selected field,
 * not in the adapter. A tap sets the tapped bean to 1 and all others to 0, redraws the list, and
 * then tells the listener. The constructor keeps the caller's list reference, so the caller sees
 * the new selection in the same objects.
 */
package com.miremex.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.buying.bill.PayTypeInfoBean;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 支付方式单选列表：选中的一项打勾（selected 为 1），点一项改为选中并回调
 */
public class SettlementAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, not copied; null gives an empty list.
     */
    private List<PayTypeInfoBean> payTypeInfoBeanList;
    private OnItemClickListener<PayTypeInfoBean> onItemClickListener;

    public SettlementAdapter(Context mContext, List<PayTypeInfoBean> payTypeInfoBeanList) {
        this.mContext = mContext;
        this.payTypeInfoBeanList = payTypeInfoBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener<PayTypeInfoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_settlement_paytype, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
        final PayTypeInfoBean payTypeInfoBean = payTypeInfoBeanList.get(position);
        ImageLoader.getImageLoader(mContext).loadImage(payTypeInfoBean.getPayImage(), viewHolder.paytype_iv);
        viewHolder.paytype_name_tv.setText(payTypeInfoBean.getPayName());
        viewHolder.paytype_desc_tv.setText(payTypeInfoBean.getPayDesc());
        // Only selected == 1 shows a tick.
        viewHolder.paytype_check_cb.setChecked(payTypeInfoBean.getSelected() == 1);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean first leaves exactly one selected. With three types and a
                // tap on the third, the selected values become 0, 0, 1.
                for (PayTypeInfoBean bean : payTypeInfoBeanList) {
                    bean.setSelected(0);
                }
                payTypeInfoBean.setSelected(1);
                // The whole list is redrawn because the row that was ticked before can be anywhere
                // in it.
                notifyDataSetChanged();
                // Called after the beans are updated, so the listener already sees the new
                // selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(payTypeInfoBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payTypeInfoBeanList == null ? 0 : payTypeInfoBeanList.size();
    }

    static class PayTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView paytype_iv;
        TextView paytype_name_tv;
        TextView paytype_desc_tv;
        CheckBox paytype_check_cb;

        PayTypeViewHolder(View itemView) {
            super(itemView);
            paytype_iv = (ImageView) itemView.findViewById(R.id.paytype_iv);
            paytype_name_tv = (TextView) itemView.findViewById(R.id.paytype_name_tv);
            paytype_desc_tv = (TextView) itemView.findViewById(R.id.paytype_desc_tv);
            paytype_check_cb = (CheckBox) itemView.findViewById(R.id.paytype_check_cb);
        }
    }
}
