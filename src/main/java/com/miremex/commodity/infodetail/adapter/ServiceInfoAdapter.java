/*
 * Adapts service items to a RecyclerView in one of two modes fixed at construction: a compact
 * holder when viewType is 1, and a detail holder for any other value. getItemViewType returns the
 * same mode for every position, so holder creation and binding always agree.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.ServiceInfoDetailViewHolder;
import com.miremex.commodity.infodetail.adapter.viewholder.ServiceInfoViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.ServiceItemBean;

import java.util.List;

public class ServiceInfoAdapter extends CommonBaseRecyclerAdapter<ServiceItemBean> {

    /**
     * Defaults to 0, but both constructors overwrite it; it is never changed after construction.
     */
    private int viewType=0;

    public static final int viewType_Tag=1;
    public static final int viewType_Detail=2;


    public ServiceInfoAdapter(Context mContext, List<ServiceItemBean> mDatas) {
        super(mContext, mDatas);
        // Without an explicit mode the adapter uses viewType_Tag, that is 1, the compact holder.
        viewType=viewType_Tag;
    }

    public ServiceInfoAdapter(Context mContext, List<ServiceItemBean> mDatas,int viewType) {
        super(mContext, mDatas);
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter shadows the field but equals it, because getItemViewType returns
        // the field. For example, ServiceInfoPop passes viewType_Detail, 2, so detail holders are
        // created.
        return viewType ==1? new ServiceInfoViewHolder(mContext,parent): new ServiceInfoDetailViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, ServiceItemBean serviceItemBean) {
        // This checks the field against the same literal 1 as the creation step, so each cast
        // matches the holder that was created.
        if(viewType ==1){
            ServiceInfoViewHolder serviceInfoViewHolder = (ServiceInfoViewHolder) holder;
            serviceInfoViewHolder.setData(serviceItemBean);
        }else {
            ServiceInfoDetailViewHolder viewHolder = (ServiceInfoDetailViewHolder) holder;
            viewHolder.setData(serviceItemBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getDataSize() {
        // Reads mDatas directly, so the list passed in must not be null.
        return mDatas.size();
    }



}
