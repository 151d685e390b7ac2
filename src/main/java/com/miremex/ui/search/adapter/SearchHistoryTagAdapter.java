/*
 * Supplies search-history tags to a FlowLayout. For each entry the flow layout asks getView for a
 * view, which inflates a fresh TextView showing the tag's full name and forwards clicks, with the
 * position and the tag, to the registered listener.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.view.flowlayout.FlowLayout;
import com.miremex.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHistoryTagAdapter extends TagAdapter<HotTagGroupBean> {
    LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchHistoryTagAdapter(Context context, List<HotTagGroupBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public View getView(FlowLayout parent, final int position, final HotTagGroupBean hotTagGroupBean) {

        // The cast requires item_tag_search_history to have a TextView as its root; a new view is
        // inflated on every call and nothing is reused.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_search_history, parent, false);
        tv.setText(hotTagGroupBean.getStrFullTagName());

        //设置点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
                }
            }
        });
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean tagGroupBean);
    }


}
