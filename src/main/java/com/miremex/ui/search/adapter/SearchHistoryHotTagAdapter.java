/*
 * Shows hot tags as square grid cells in a RecyclerView, each with the tag name and an image that
 * ImageLoader loads from the tag's image address. The base adapter supplies the inflater, context
 * and data list, and its own bind step runs before this class fills the cell.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

public class SearchHistoryHotTagAdapter extends CommonBaseRecyclerAdapter<HotTagGroupBean> {


    public SearchHistoryHotTagAdapter(Context mContext, List<HotTagGroupBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_history_hottag,parent,false);
        SearchHistoryHotTagViewHolder viewHolder = new SearchHistoryHotTagViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HotTagGroupBean hotTagGroupBean = mDatas.get(position);
        SearchHistoryHotTagViewHolder viewHolder = (SearchHistoryHotTagViewHolder) holder;
        // Width and height are both set to a quarter of the screen width using integer division,
        // so a 1080-pixel screen gives 270 by 270 cells; the layout params exist because the view
        // was inflated against its parent.
        viewHolder.itemView.getLayoutParams().width = GlobalContext.getInstance().getScreenWidth()/4;
        viewHolder.itemView.getLayoutParams().height = GlobalContext.getInstance().getScreenWidth()/4;
        viewHolder.tagName_tv.setText(hotTagGroupBean.getStrTagName());
        // Called on every bind so a recycled cell is pointed at the current tag's image.
        ImageLoader.getImageLoader(mContext).loadImage(hotTagGroupBean.getStrTagImage(),viewHolder.tagImage_iv);

    }

    class SearchHistoryHotTagViewHolder extends RecyclerView.ViewHolder{

        private TextView tagName_tv;
        private ImageView tagImage_iv;

        public SearchHistoryHotTagViewHolder(View itemView) {
            super(itemView);
            tagName_tv = (TextView) itemView.findViewById(R.id.tagname_tv_search_history_hottag);
            tagImage_iv = (ImageView) itemView.findViewById(R.id.tagimage_iv_search_history_hottag);
        }
    }
}
