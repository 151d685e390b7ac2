/*
 * Binds a list of strings into single-text rows: the base adapter inflates item_letter for each
 * row and calls convert with that row's string, which writes it into the row's TextView.
 */
package com.miremex.ui.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

public class LetterAdapter extends BaseCommonAdapter<String> {

    public LetterAdapter(Context mContext, List<String> beans) {
        super(mContext, beans, R.layout.item_letter);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, String s) {
        TextView name_tv = (TextView) commonViewHolder.getChildView(R.id.name_tv_item_letter);
        name_tv.setText(s);
    }

    @Override
    public int getCount() {
        return beans.size();
    }
}
