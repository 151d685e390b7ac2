/*
 * Shows main menu entries, one HomeMenuViewHolder per MainMenuModel. Binding is left to the
 * holder's setData, and the item count comes straight from the list.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.HomeMenuViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.homeshow.MainMenuModel;

import java.util.List;

public class HomeMenuAdapter extends CommonBaseRecyclerAdapter<MainMenuModel> {
    public HomeMenuAdapter(Context mContext, List<MainMenuModel> mDatas) {
        super(mContext, mDatas);
    }
    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new HomeMenuViewHolder(mContext,parent);
    }
    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, final int position, MainMenuModel mainMenuModel) {
        // Every item uses the same holder type, so this cast holds at each position.
        HomeMenuViewHolder homeMenuViewHolder= (HomeMenuViewHolder) holder;
        homeMenuViewHolder.setData(mainMenuModel);
    }
    @Override
    public int getDataSize() {
        return mDatas.size();
    }
}
