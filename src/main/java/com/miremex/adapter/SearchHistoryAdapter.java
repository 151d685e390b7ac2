/*
 * Shows saved search keywords through the shared BaseCommonAdapter. Each row has the keyword text
 * and a delete icon, and a click on the icon hands that keyword to an optional OnDelButtonClick
 * callback.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseCommonAdapter<String>{

    /**
     * The field is read at click time, so a callback set after rows are bound still receives
     * clicks. A null callback means delete clicks are ignored.
     */
    public OnDelButtonClick onDelButtonClick;

    public void setOnDelButtonClick(OnDelButtonClick onDelButtonClick) {
        this.onDelButtonClick = onDelButtonClick;
    }

    public interface OnDelButtonClick {
        void onDel(String keyword);
    }

    public SearchHistoryAdapter(Context context, List<String> beans) {
        super(context, beans, R.layout.item_search_history);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, final String s) {
        commonViewHolder.setText(R.id.keyword_tv_item_search_history,s);

        ImageView del_iv = (ImageView) commonViewHolder.getChildView(R.id.del_ivbn_item_search_history);

        // A new listener is attached on each bind, so the captured keyword always matches the
        // row's current item.
        del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelButtonClick != null) onDelButtonClick.onDel(s);
            }
        });
    }
}
