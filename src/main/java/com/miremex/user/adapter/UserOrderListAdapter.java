/*
 * Renders a list of orders, one UserOrderListViewHolder per order, and routes every button or tap
 * inside a row to one OnOrderMenuClickListener, passing the bound order and its adapter position.
 * Binding records each holder in viewHolderList, so passSecond can push an elapsed-seconds count
 * into all of them to redraw their pay countdowns. refresh swaps in new data and starts that
 * record over. Each click handler reads the listener field when it fires, so the listener can be
 * set before or after binding, and while it is null clicks do nothing.
 */
package com.miremex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.user.adapter.viewholder.UserOrderListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListAdapter extends CommonBaseRecyclerAdapter<UserOrderItemBean> {

    /**
     * Holders that have been bound at least once, each kept once. Only refresh replaces this list,
     * so it keeps holders that have since been recycled for other orders.
     */
    private List<UserOrderListViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Read inside every click handler at click time, not at bind time.
     */
    private OnOrderMenuClickListener onOrderMenuClickListener;

    public UserOrderListAdapter(Context mContext, List<UserOrderItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {

        // viewType is not used, so every order row uses the same holder and layout.
        return new UserOrderListViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, final int position, final UserOrderItemBean userOrderBean) {
        UserOrderListViewHolder viewHolder = (UserOrderListViewHolder) holder;
        // RecyclerView rebinds recycled holders many times. Without this check, each rebind would
        // add the holder again and the list would grow with scrolling.
        if (!viewHolderList.contains(viewHolder)) {
            viewHolderList.add(viewHolder);
        }
        // Filling the views comes first; the handlers below are then replaced on every bind, so
        // they capture this bind's order and position instead of the previous occupant's.
        viewHolder.setData(userOrderBean);
        viewHolder.delLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderDelete(userOrderBean, position);
                }
            }
        });
        viewHolder.buyAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderBuyAgain(userOrderBean, position);
                }
            }
        });
        viewHolder.orderSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderConfirm(userOrderBean, position);
                }
            }
        });
        viewHolder.logisticBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderLogistic(userOrderBean, position);
                }
            }
        });
        viewHolder.orderCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderReview(userOrderBean, position);
                }
            }
        });
        viewHolder.cancelBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderCancel(userOrderBean, position);
                }
            }
        });
        viewHolder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderPay(userOrderBean, position);
                }
            }
        });
        // A tap on the product list itself and a tap on any product row (below) both open the
        // detail of the whole order.
        viewHolder.productRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderDetail(userOrderBean, position);
                }

            }
        });
        // The holder forwards product-row clicks here. productPosition is dropped, and OrderDetail
        // gets the order and the order's adapter position.
        viewHolder.setOnItemClickListener(new com.miremex.common.inter.OnItemClickListener<UserOrderItemBean>() {
            @Override
            public void onItemClick(UserOrderItemBean orderItemBean, int productPosition) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderDetail(userOrderBean, position);
                }

            }
        });

        viewHolder.mallNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderMenuClickListener != null) {
                    onOrderMenuClickListener.OrderMallClick(userOrderBean, position);
                }
            }
        });

    }

    /**
     * Each recorded holder subtracts second from the pay seconds it stored at bind time. Holders
     * whose current order has no pay time still update their text, but that view is hidden.
     */
    public void passSecond(int second) {
        for (UserOrderListViewHolder userOrderListViewHolder : viewHolderList
                ) {
            userOrderListViewHolder.refreshLeftPayTime(second);
        }
    }

    @Override
    public int getDataSize() {
        // Reports the full order list size as the row count, unlike UserOrderProductAdapter, which
        // can cap its count.
        return mDatas.size();
    }

    @Override
    public void refresh(List<UserOrderItemBean> mDatas) {
        super.refresh(mDatas);
        // After this, a holder re-enters the list only when onBindCommonViewHolder runs for it
        // again. Until then, passSecond reaches no holder.
        viewHolderList = new ArrayList<>();
    }

    public void setOnOrderMenuClickListener(OnOrderMenuClickListener onOrderMenuClickListener) {
        this.onOrderMenuClickListener = onOrderMenuClickListener;
    }

    /**
     * One callback per row action. Each gets the order bound to the row and the position captured
     * when that row was bound.
     */
    public interface OnOrderMenuClickListener {
        void OrderCancel(UserOrderItemBean userOrderBean, int position);

        void OrderBuyAgain(UserOrderItemBean userOrderBean, int position);

        void OrderConfirm(UserOrderItemBean userOrderBean, int position);

        void OrderLogistic(UserOrderItemBean userOrderBean, int position);

        void OrderReview(UserOrderItemBean userOrderBean, int position);

        void OrderPay(UserOrderItemBean userOrderBean, int position);

        void OrderDetail(UserOrderItemBean userOrderBean, int position);

        void OrderDelete(UserOrderItemBean userOrderBean, int position);

        void OrderMallClick(UserOrderItemBean userOrderBean, int position);
    }
}
