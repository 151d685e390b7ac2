/*
 * Binds each ShareItemBean to an icon and a name in a RecyclerView row, and forwards taps to an
 * optional OnItemClickListener with the bean and its position. The list is held as passed, and the
 * Activity is used only to get a LayoutInflater. The listener field is read at tap time, so a
 * listener set after binding still takes effect.
 */
package com.miremex.common.share;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.share.ShareItemBean;
import com.miremex.common.inter.OnItemClickListener;

import java.util.List;

/**
 * 分享弹窗中的分享平台列表(图标+名称)
 */
public class SharePopAdapter extends RecyclerView.Adapter<SharePopAdapter.ShareItemViewHolder> {

    private List<ShareItemBean> shareItemBeanList;
    private Activity mActivity;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener<ShareItemBean> onItemClickListener;

    public SharePopAdapter(List<ShareItemBean> shareItemBeanList, Activity activity) {
        this.shareItemBeanList = shareItemBeanList;
        this.mActivity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener<ShareItemBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ShareItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_share_pop_v2, parent, false);
        return new ShareItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareItemViewHolder holder, final int position) {
        // The position captured here is the bind-time value; if items shift without a rebind, a
        // click reports the old index.
        final ShareItemBean shareItemBean = shareItemBeanList.get(position);
        holder.icon_iv.setImageResource(shareItemBean.getShareIconRes());
        holder.name_tv.setText(shareItemBean.getShareName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(shareItemBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareItemBeanList.size();
    }

    /**
     * Looks up both child views once per holder, so binding makes no findViewById calls.
     */
    static class ShareItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;

        ShareItemViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv_item_share);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_item_share);
        }
    }
}
