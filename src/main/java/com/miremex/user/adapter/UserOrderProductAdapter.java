/*
 * Lists the products of one order, one UserOrderProductViewHolder per OrderProductBean, and can
 * report fewer rows than the list holds when a count is set.
 */
package com.miremex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.usercenter.order.OrderProductBean;
import com.miremex.user.adapter.viewholder.UserOrderProductViewHolder;

import java.util.List;

public class UserOrderProductAdapter extends CommonBaseRecyclerAdapter<OrderProductBean> {


    /**
     * Can be called after construction; passing 0 goes back to reporting the whole list.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Zero means no cap on the reported row count.
     */
    private int count;

    public UserOrderProductAdapter(Context mContext, List<OrderProductBean> mDatas) {
        super(mContext, mDatas);
    }

    public UserOrderProductAdapter(Context mContext, List<OrderProductBean> mDatas, int count) {
        super(mContext, mDatas);
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new UserOrderProductViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, final int position, final OrderProductBean orderProductBean) {
        UserOrderProductViewHolder viewHolder = (UserOrderProductViewHolder) holder;
        viewHolder.setData(orderProductBean);

    }

    @Override
    public int getDataSize() {
        // Example: with 5 products, count 2 reports 2 rows and count 0 reports 5.
        return count != 0 ? count : mDatas.size();
    }
}
