/*
 * Shows the chosen search keywords as removable chips in a RecyclerView, each labelled with its
 * full tag name plus a cross. Every row carries a placeholder view that is made visible only on
 * the last row, giving a clickable area after the chips. Row clicks report the position and
 * placeholder clicks report nothing more, both through one listener interface.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.library.model.HotTagGroupBean;

import java.util.List;

public class SearchKeyWordTagAdapter extends CommonBaseRecyclerAdapter<HotTagGroupBean> {


    public SearchKeyWordTagAdapter(Context mContext, List<HotTagGroupBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        SearchKeyWordTagViewHolder searchKeyWordTagViewHolder = (SearchKeyWordTagViewHolder) holder;
        HotTagGroupBean hotTagGroupBean = mDatas.get(position);

        // The cross is part of the text itself, so the whole label is a single click target.
        searchKeyWordTagViewHolder.tagName_tv.setText(hotTagGroupBean.getStrFullTagName() + " ✖");
        //   设置item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the position is passed, so the receiver must resolve the tag from the
                    // same list this adapter shows.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        //   显示或者隐藏占位背景view
        if (position == mDatas.size() - 1) {
            searchKeyWordTagViewHolder.placeholder_view.setVisibility(View.VISIBLE);
        } else {
            searchKeyWordTagViewHolder.placeholder_view.setVisibility(View.GONE);
        }

        // This is set on every bind, but a GONE view takes no touches, so only the last row's
        // placeholder can fire it.
        searchKeyWordTagViewHolder.placeholder_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPlaceHolderViewClick();
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_keyword_tag, parent, false);
        SearchKeyWordTagViewHolder viewHolder = new SearchKeyWordTagViewHolder(view);
        return viewHolder;
    }

    class SearchKeyWordTagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagName_tv;
        public View placeholder_view;

        public SearchKeyWordTagViewHolder(View itemView) {
            super(itemView);
            tagName_tv = (TextView) itemView.findViewById(R.id.tagname_tv_search_keyword_tag);
            placeholder_view = (View) itemView.findViewById(R.id.placehoder_view_search_keyword_tag);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onPlaceHolderViewClick();
    }
}
