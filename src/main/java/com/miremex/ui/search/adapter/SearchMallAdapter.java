/*
 * Lists malls in a RecyclerView using the brand row layout and its view ids, showing each mall's
 * full name and its initial letter. The letter acts as a section header on rows whose position is
 * a value in mLetterMap. A row click wraps the mall in a HotTagGroupBean tagged as a mall URL and
 * hands it, with the position, to the registered listener.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.bean.search.MallBean;

import java.util.List;
import java.util.Map;

public class SearchMallAdapter extends RecyclerView.Adapter {
    private List<MallBean> mDatas;
    private Map<String, Integer> mLetterMap;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onListener) {
        this.onItemClickListener = onListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean hotTagGroupBean);
    }

    /**
     * This is the only constructor, and onBindViewHolder calls containsValue on the map without a
     * null check, so callers must pass a non-null map.
     */
    public SearchMallAdapter(List<MallBean> mDatas, Map<String,Integer> mLetterMap,Context mContext) {
        this.mDatas = mDatas;
        this.mLetterMap = mLetterMap;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_searchbrand, parent,false);
        SearchMallViewHolder searchBrandViewHolder = new SearchMallViewHolder(convertView);
        return searchBrandViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MallBean mallBean = mDatas.get(position);
        SearchMallViewHolder searchBrandViewHolder = (SearchMallViewHolder) holder;
        searchBrandViewHolder.name_tv.setText(mallBean.getFullName());
        searchBrandViewHolder.letter_tv.setText(mallBean.getLetter());
        // the letter header is shown only on the first item of each letter group
        if (mLetterMap.containsValue(position)) {
            searchBrandViewHolder.letter_tv.setVisibility(View.VISIBLE);
        } else {
            searchBrandViewHolder.letter_tv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh at click time from the mall captured when the row was bound.
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.MallUrl.name(),mallBean.getMallUrl(),mallBean.getMallName(),mallBean.getFullName());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default type, so a single holder class covers them all.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SearchMallViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields match ids from item_searchbrand, which is shared with the brand list.
         */
        private TextView name_tv;
        private TextView letter_tv;
        private ImageView logo_iv;

        public SearchMallViewHolder(View itemView) {
            super(itemView);

            name_tv = (TextView) itemView.findViewById(R.id.brand_name_tv_searchbrand);
            letter_tv = (TextView) itemView.findViewById(R.id.brand_letter_tv_searchbrand);
            logo_iv = (ImageView) itemView.findViewById(R.id.brand_logo_iv_item_searchbrand);
        }
    }
}
