/*
 * Displays one tab label of the home list, using a SearchBarBean's search name, and lets the owner
 * switch it to a selected look. setData sets only the text. The caller must therefore call
 * setSelectedState after binding to set or reset the colours of a reused holder.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.SearchBarBean;

public class HomeShowListTabViewHolder extends CommonBaseViewHolder<SearchBarBean> {
    @BindView(R.id.title_tv)
    TextView titleTv;

    public HomeShowListTabViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_home_show_list_tab);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(SearchBarBean searchBarBean) {
        titleTv.setText(searchBarBean.getSearchName());
    }

    public void setSelectedState(boolean selected){
        if(selected){
            // Selected shows white text on the background_ff8786 colour; unselected shows
            // miremex_black text on the miremex_transparent_grey background.
            titleTv.setTextColor(Color.WHITE);
            titleTv.setBackgroundColor(mContext.getResources().getColor(R.color.background_ff8786));
        } else {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.miremex_black));
            titleTv.setBackgroundColor(mContext.getResources().getColor(R.color.miremex_transparent_grey));
        }
    }
}
