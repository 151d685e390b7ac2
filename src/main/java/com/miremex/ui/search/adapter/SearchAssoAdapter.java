/*
 * Shows search suggestions as one flat RecyclerView list in which each group's name row is
 * followed by that group's tag rows. The constructor flattens the group list once into
 * mHotTagGroupBeanList, and every other method indexes that flat list, so position, view type and
 * bound data all come from it. getItemViewType picks the row kind from each entry's tag URL,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and wires clicks
 * on tag rows to the registered listener.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAssoAdapter extends CommonBaseRecyclerAdapter<HotTagGroupListBean> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private int ViewType_TagName = 1;
    private int ViewType_GroupName = 2;
    /**
     * Flattened rows; only the constructor fills this list, so later changes to the group list
     * passed in are not shown until a new adapter is built.
     */
    private List<HotTagGroupBean> mHotTagGroupBeanList = new ArrayList<>();
    private SearchAssoAdapter.OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(SearchAssoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, HotTagGroupBean tagGroupBean);
    }

    class SearchAssoTagNameViewHolder extends RecyclerView.ViewHolder {

        public TextView tagName_tv;

        public SearchAssoTagNameViewHolder(View itemView) {
            super(itemView);
            tagName_tv = (TextView) itemView.findViewById(R.id.tagname_tv);
        }
    }
    class SearchAssoGroupNameViewHolder extends RecyclerView.ViewHolder {

        public TextView groupName_tv;

        public SearchAssoGroupNameViewHolder(View itemView) {
            super(itemView);
            groupName_tv = (TextView) itemView.findViewById(R.id.groupname_tv);
        }
    }

    public SearchAssoAdapter(Context mContext, List<HotTagGroupListBean> mDatas) {
        super(mContext, mDatas);
        // Example: group A with tags a1 and a2, then group B with tag b1, gives [A, a1, a2, B,
        // b1], so getItemCount returns 5.
        for (HotTagGroupListBean hotTagGroupListBean : mDatas) {
            mHotTagGroupBeanList.add(new HotTagGroupBean(hotTagGroupListBean.getStrGroupUrl(),"",hotTagGroupListBean.getStrGroupName()));
            mHotTagGroupBeanList.addAll(hotTagGroupListBean.getListHotTag());
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HotTagGroupBean hotTagGroupBean = mHotTagGroupBeanList.get(position);
        // A final copy of the position is captured so the click handler reports the position this
        // row was bound at.
        final int currentPosition = position;
        if (holder instanceof SearchAssoTagNameViewHolder){
            SearchAssoTagNameViewHolder searchAssoTagNameViewHolder = (SearchAssoTagNameViewHolder)holder;
            final String tagName = hotTagGroupBean.getStrFullTagName();
            searchAssoTagNameViewHolder.tagName_tv.setText(tagName);

            searchAssoTagNameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while no listener is set; header rows get no click
                    // handler at all.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(currentPosition,hotTagGroupBean);
                    }
                }
            });
        }else if(holder instanceof SearchAssoGroupNameViewHolder){
            SearchAssoGroupNameViewHolder searchAssoGroupNameViewHolder = (SearchAssoGroupNameViewHolder)holder;
            searchAssoGroupNameViewHolder.groupName_tv.setText(hotTagGroupBean.getStrTagName());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == ViewType_GroupName){
            view = mLayoutInflater.inflate(R.layout.item_groupname_search_asso, parent, false);
            viewHolder = new SearchAssoGroupNameViewHolder(view);
        }else if (viewType == ViewType_TagName){
            view = mLayoutInflater.inflate(R.layout.item_tagname_search_asso, parent, false);
            viewHolder = new SearchAssoTagNameViewHolder(view);
        }else {
            view = mLayoutInflater.inflate(R.layout.item_tagname_search_asso, parent, false);
            viewHolder = new SearchAssoTagNameViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        HotTagGroupBean hotTagGroupBean = mHotTagGroupBeanList.get(position);
        // TextUtils.isEmpty is true for both null and empty, so an entry with no tag URL is drawn
        // as a group header and any entry with one is drawn as a clickable tag.
        if (TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())){
            return ViewType_GroupName;
        }else {
            return ViewType_TagName;
        }
    }

    @Override
    public int getItemCount() {
        return mHotTagGroupBeanList.size();
    }
}
