/*
 * Turns a list of recommended commodities into a horizontal row of cells ending in one load-more
 * cell. Each commodity is copied into a NewestOrderBean so the shared holder can render it. Clicks
 * go to the optional OnClickTopicRecyclerListener: a commodity cell reports its ListRecommendInfo,
 * and the last cell reports a load-more request.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.NewestOrderLoadMoreViewHolder;
import com.miremex.commodity.home.adapter.viewholder.NewestOrderItemViewHolder;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.homeshow.NewestOrderBean;

import java.util.List;

/**
 * 品牌专享 / 专题下横向的推荐商品，最后一个格子是“查看更多”
 */
public class BrandExclusiveCommodityAdapter extends RecyclerView.Adapter {

    /**
     * The position equal to the list size is the load-more cell; every earlier position is a
     * commodity.
     */
    private final int viewType_commodity = 1;
    private final int viewType_loadMore = 2;

    private Context mContext;
    /**
     * Stored as given and never notified on here, so whoever changes this list must call the
     * notify methods.
     */
    private List<ListRecommendInfo> listRecommendInfos;
    /**
     * 专题下的商品显示标题；品牌专享的标题行已有品牌名，商品只显示图片和价格
     */
    private boolean isSpecial = false;

    private OnClickTopicRecyclerListener onClickTopicRecyclerListener;

    public BrandExclusiveCommodityAdapter(Context mContext, List<ListRecommendInfo> listRecommendInfos) {
        this.mContext = mContext;
        this.listRecommendInfos = listRecommendInfos;
    }

    public void setSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setOnClickTopicRecyclerListener(OnClickTopicRecyclerListener onClickTopicRecyclerListener) {
        this.onClickTopicRecyclerListener = onClickTopicRecyclerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both cell kinds reuse the newest-order holders.
        if (viewType == viewType_loadMore) {
            return new NewestOrderLoadMoreViewHolder(mContext, parent);
        }
        return new NewestOrderItemViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load-more cell has no data to bind, so only its click is set before returning.
        if (getItemViewType(position) == viewType_loadMore) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickTopicRecyclerListener != null) {
                        onClickTopicRecyclerListener.onClickLoadMore();
                    }
                }
            });
            return;
        }

        // The position is below the list size here, since the position equal to the size took the
        // branch above.
        final ListRecommendInfo listRecommendInfo = listRecommendInfos.get(position);
        NewestOrderBean itemBean = new NewestOrderBean();
        itemBean.setStrMainImage(listRecommendInfo.getStrMainImage());
        // Outside specials the title is empty, so brand-exclusive cells show only image and price.
        itemBean.setStrInfoTitle(isSpecial ? listRecommendInfo.getStrInfoTitle() : "");
        itemBean.setStrCommodityPrice(listRecommendInfo.getStrCommodityPrice());
        ((NewestOrderItemViewHolder) holder).setData(itemBean);

        // The listener is read at click time, so one set after binding still gets clicks; with no
        // listener the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTopicRecyclerListener != null) {
                    onClickTopicRecyclerListener.onItemClick(listRecommendInfo);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 commodities, positions 0 to 2 are commodities and position 3 is load-more.
        return position == listRecommendInfos.size() ? viewType_loadMore : viewType_commodity;
    }

    @Override
    public int getItemCount() {
        // 没有商品时连“查看更多”也不显示
        return listRecommendInfos == null || listRecommendInfos.size() == 0 ? 0 : listRecommendInfos.size() + 1;
    }

    /**
     * onItemClick receives the original ListRecommendInfo, not the NewestOrderBean built for
     * display.
     */
    public interface OnClickTopicRecyclerListener {
        void onItemClick(ListRecommendInfo listRecommendInfo);

        void onClickLoadMore();
    }
}
