/*
 * Lists brands in a RecyclerView with one row layout, showing each brand's full name and its
 * initial letter. The letter acts as a section header and is shown only on rows whose position
 * appears as a value in mLetterMap. Clicking a row wraps the brand in a HotTagGroupBean tagged as
 * a brand URL and passes it, with the row position, to the registered listener.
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
import com.miremex.bean.search.BrandBean;
import com.miremex.library.model.HotTagGroupBean;

import java.util.List;
import java.util.Map;

public class SearchBrandAdapter extends RecyclerView.Adapter {
    private List<BrandBean> mDatas;
    /**
     * Values are adapter positions; the keys are never read here, only the set of values.
     */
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

    public SearchBrandAdapter(List<BrandBean> mDatas, Map<String, Integer> mLetterMap, Context mContext) {
        this.mDatas = mDatas;
        this.mLetterMap = mLetterMap;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Leaves mLetterMap null, which onBindViewHolder treats as having no headers, so every letter
     * label is hidden.
     */
    public SearchBrandAdapter(List<BrandBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_searchbrand, parent,false);
        SearchBrandViewHolder searchBrandViewHolder = new SearchBrandViewHolder(convertView);
        return searchBrandViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BrandBean brandBean = mDatas.get(position);
        SearchBrandViewHolder searchBrandViewHolder = (SearchBrandViewHolder) holder;
        searchBrandViewHolder.name_tv.setText(brandBean.getFullName());
        searchBrandViewHolder.letter_tv.setText(brandBean.getBrandLetter());
        // the letter header is shown only on the first item of each letter group
        if (mLetterMap != null && mLetterMap.containsValue(position)) {
            searchBrandViewHolder.letter_tv.setVisibility(View.VISIBLE);
        } else {
            searchBrandViewHolder.letter_tv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is built at click time from the brand captured at bind time, so it
                // reflects the brand this row was last bound to.
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(), brandBean.getBrandUrl(), brandBean.getBrandName(),brandBean.getFullName());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all rows share one view type and one holder class.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SearchBrandViewHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private TextView letter_tv;
        private ImageView logo_iv;

        public SearchBrandViewHolder(View itemView) {
            super(itemView);

            name_tv = (TextView) itemView.findViewById(R.id.brand_name_tv_searchbrand);
            letter_tv = (TextView) itemView.findViewById(R.id.brand_letter_tv_searchbrand);
            logo_iv = (ImageView) itemView.findViewById(R.id.brand_logo_iv_item_searchbrand);
        }
    }
}
