/*
 * Adapts group members to a RecyclerView and keeps every holder it has bound, so passSecond can
 * forward elapsed seconds to each of them.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.GroupMemberViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends CommonBaseRecyclerAdapter<GroupItemBean> {

    /**
     * Holds each distinct holder ever bound; nothing removes entries, so its size is at most the
     * number of holders the RecyclerView creates.
     */
    private List<GroupMemberViewHolder> holderList = new ArrayList<>();

    public GroupMemberAdapter(Context mContext, List<GroupItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new GroupMemberViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, GroupItemBean groupItemBean) {
        GroupMemberViewHolder groupMemberViewHolder = (GroupMemberViewHolder) holder;
        // Recycled holders are bound many times, so the contains check keeps each holder in the
        // list once.
        if(!holderList.contains(groupMemberViewHolder)){
            holderList.add(groupMemberViewHolder);
        }
        groupMemberViewHolder.setData(groupItemBean);
    }

    public void passSecond( int passSec){
        // Reaches the tracked holders, including those currently scrolled off screen.
        for (GroupMemberViewHolder holder : holderList) {
            holder.passSecond(passSec);
        }
    }

    @Override
    public int getDataSize() {
        return mDatas.size();
    }



}
