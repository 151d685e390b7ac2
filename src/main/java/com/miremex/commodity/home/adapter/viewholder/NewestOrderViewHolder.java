/*
 * Shows a titled horizontal strip of NewestOrderBean cards parsed from a HomeShowBean, with one
 * extra "load more" card appended at the end. setData always refreshes the title and band icon,
 * but skips reparsing when handed the same HomeShowBean instance as last time; when parsing yields
 * null the item collapses to 0×0 and its previous layout params are kept for a later restore. The
 * inner adapter reads the holder's newestOrderBeanList field directly, so setData must fill it
 * before the adapter binds. Only the two-argument constructor sets mContext, which the adapter and
 * layout manager need.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.homeshow.HomeShowBean;
import com.miremex.common.bean.homeshow.NewestOrderBean;
import com.miremex.widget.NftsRecyclerView;

import java.util.List;

public class NewestOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared with NewestOrderAdapter; after setData it ends with the load-more entry.
     */
    private List<NewestOrderBean> newestOrderBeanList;

    private Context mContext;

    /**
     * Compared by reference, not equals, to detect a rebind of the same data.
     */
    private HomeShowBean preHomeShowBean;

    /**
     * Non-null only while the item is collapsed; it holds the params to restore.
     */
    private ViewGroup.LayoutParams collapsedFromLayoutParams;

    private NewestOrderAdapter newestOrderAdapter;

    public TextView title_tv;
    public ImageView colorBand_iv;

    private NftsRecyclerView recyclerView;

    /**
     * Leaves mContext null; setData and the adapter depend on it, so this constructor is meant to
     * be reached through the two-argument one.
     */
    public NewestOrderViewHolder(View itemView) {
        super(itemView);
        recyclerView = (NftsRecyclerView) itemView.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_titleview);
        colorBand_iv = (ImageView) itemView.findViewById(R.id.colorband_iv_item_titleview);
    }


    private OnNewestItemClickListener mOnNewestItemClickListener;

    public void setOnNewestItemClickListener(OnNewestItemClickListener OnNewestItemClickListener) {
        this.mOnNewestItemClickListener = OnNewestItemClickListener;
    }

    public NewestOrderViewHolder(Context mContext, ViewGroup parent) {
        this(LayoutInflater.from(mContext)
                .inflate(R.layout.item_newestorder_view_homeshow_adapter,parent, false));
        this.mContext = mContext;
    }

    private String loadMoreImageUrl = "file:///android_asset/icon_moretopic.png";

    public void setData(HomeShowBean homeShowBean) {

        title_tv.setText(homeShowBean.getTitle());
        colorBand_iv.setImageResource(R.drawable.icon_newest_order);

        // Same instance means the list already carries its load-more card, so returning here
        // avoids parsing and appending a second one.
        if(homeShowBean==preHomeShowBean)
            return ;

        newestOrderBeanList = (List<NewestOrderBean>) homeShowBean.getJsonArray(NewestOrderBean.class);
        if(newestOrderBeanList==null) {
            // Saved only on the first collapse, so a second collapse does not overwrite the real
            // params with the 0×0 ones.
            if (collapsedFromLayoutParams == null)
                collapsedFromLayoutParams = itemView.getLayoutParams();
            // preHomeShowBean is not updated on this path, so rebinding the same bean tries
            // parsing again.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        if (collapsedFromLayoutParams != null) {
            itemView.setLayoutParams(collapsedFromLayoutParams);
            collapsedFromLayoutParams = null;
        }

        // The click handler treats an entry whose getiInfoID() is null as the load-more card; this
        // entry gets only an image and no ID.
        NewestOrderBean newestOrderBean = new NewestOrderBean();
        newestOrderBean.setStrMainImage(loadMoreImageUrl);
        newestOrderBeanList.add(newestOrderBean);

        // The adapter reads newestOrderBeanList on every bind, so later calls only need
        // notifyDataSetChanged instead of a new adapter.
        if (newestOrderAdapter == null) {
            newestOrderAdapter = new NewestOrderAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(newestOrderAdapter);
        } else {
            newestOrderAdapter.notifyDataSetChanged();
        }

        // A recycled strip would otherwise keep the scroll offset of the data it showed before.
        recyclerView.scrollToPosition(0);
        preHomeShowBean = homeShowBean;
    }

    class NewestOrderAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewestOrderItemViewHolder(mContext,parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NewestOrderBean newestOrderBean = newestOrderBeanList.get(position);

            NewestOrderItemViewHolder newestOrderItemViewHolder = (NewestOrderItemViewHolder) holder;
            newestOrderItemViewHolder.setData(newestOrderBean);

            newestOrderItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The else pairs with the inner if, so with no listener set nothing happens;
                    // otherwise a card with an ID opens that order and the ID-less card triggers
                    // load more.
                    if (mOnNewestItemClickListener != null)
                        if (newestOrderBean.getiInfoID() != null)
                            mOnNewestItemClickListener.onItemClick(newestOrderBean);
                        else
                            mOnNewestItemClickListener.onLoadMoreItemClick();
                }
            });
        }


        @Override
        public int getItemCount() {
            return newestOrderBeanList.size();
        }
    }

    public interface OnNewestItemClickListener {
        void onItemClick(NewestOrderBean newestOrderBean);
        void onLoadMoreItemClick();
    }

}
