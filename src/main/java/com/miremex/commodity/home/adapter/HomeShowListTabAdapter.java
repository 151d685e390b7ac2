/*
 * Shows a row of search tabs from SearchBarBean entries, using one HomeShowListTabViewHolder per
 * entry. Selection is tracked by searchId, not by position, and each bind highlights the row whose
 * id matches. A click stores the new id, rebinds every row so the old highlight clears, and then
 * notifies the listener.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.HomeShowListTabViewHolder;
import com.miremex.common.bean.homeshow.SearchBarBean;
import com.miremex.common.inter.OnItemClickListener;

import java.util.List;

public class HomeShowListTabAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchBarBean> searchBarBeanList;
    /**
     * Starts at the int default 0, so a tab whose searchId is 0 appears selected before any click.
     */
    private int currentSearchId;
    private OnItemClickListener<SearchBarBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<SearchBarBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HomeShowListTabAdapter(List<SearchBarBean> searchBarBeanList, Context mContext) {
        this.searchBarBeanList = searchBarBeanList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeShowListTabViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeShowListTabViewHolder viewHolder = (HomeShowListTabViewHolder) holder;
        final SearchBarBean searchBarBean = searchBarBeanList.get(position);
        viewHolder.setData(searchBarBean);
        // Comparing ids lets the highlight follow the same tab after refresh, even if that tab
        // moves to another position.
        if (searchBarBean.getSearchId() == currentSearchId) {
            viewHolder.setSelectedState(true);

        } else {
            viewHolder.setSelectedState(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSearchId = searchBarBean.getSearchId();
                // A full rebind is needed because the previously selected row must also redraw in
                // its unselected state.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // Passes the position captured when the row was bound.
                    onItemClickListener.onItemClick(searchBarBean, position);
                }
            }
        });
    }

    /**
     * Keeps currentSearchId, so a matching tab in the new list stays highlighted.
     */
    public void refresh(List<SearchBarBean> searchBarBeanList) {
        this.searchBarBeanList = searchBarBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchBarBeanList == null ? 0 : searchBarBeanList.size();
    }
}
