/*
 * Lists customer service contacts of one type. For each contact it loads the image and shows the
 * name and code, and a tapped row is reported to an optional listener together with the type given
 * at construction. The list and type are set only by the constructor. The listener can be set at
 * any time, because it is read when the row is tapped.
 */
package com.miremex.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.kefu.KeFuBean;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 咨询页中一组客服(微信/QQ/电话)的列表
 */
public class KefuListAdapter extends RecyclerView.Adapter<KefuListAdapter.KefuViewHolder> {

    private List<KeFuBean> keFuBeanList;
    // 客服类型，点击时原样回传
    private int type;
    private Activity mActivity;
    /**
     * While this is null, taps on rows do nothing.
     */
    private OnKefuListItemClickListener onKefuListItemClickListener;

    public interface OnKefuListItemClickListener {
        void onClick(int type, KeFuBean keFuBean);
    }

    public KefuListAdapter(List<KeFuBean> keFuBeanList, int type, Activity activity) {
        this.keFuBeanList = keFuBeanList;
        this.type = type;
        this.mActivity = activity;
    }

    public void setOnKefuListItemClickListener(OnKefuListItemClickListener onKefuListItemClickListener) {
        this.onKefuListItemClickListener = onKefuListItemClickListener;
    }

    @Override
    public KefuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_kefu_list, parent, false);
        return new KefuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KefuViewHolder holder, int position) {
        // Final so the click listener captures the bean bound at this position.
        final KeFuBean keFuBean = keFuBeanList.get(position);
        // The image loads asynchronously into the recycled view.
        ImageLoader.getImageLoader(mActivity).loadImage(keFuBean.getStrKefuImage(), holder.icon_iv);
        holder.name_tv.setText(keFuBean.getStrKefuName());
        holder.code_tv.setText(keFuBean.getStrCode());
        // A new listener on each bind keeps a recycled row reporting its current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onKefuListItemClickListener != null) {
                    onKefuListItemClickListener.onClick(type, keFuBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keFuBeanList.size();
    }

    /**
     * Finds the three views once per inflated row, so binding does not search the view tree again.
     */
    static class KefuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        TextView code_tv;

        KefuViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv_item_kefu);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_item_kefu);
            code_tv = (TextView) itemView.findViewById(R.id.code_tv_item_kefu);
        }
    }
}
