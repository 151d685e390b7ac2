/*
 * Turns each TagValueDataBean into a padded TextView for a FlowLayout. isEnable fixes each tag's
 * enabled state and its starting colour, black or light grey. onSelected and unSelected then
 * switch the colour as the selection changes.
 */
package com.miremex.shopping.commodity_select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.buying.commodity.TagValueDataBean;
import com.miremex.library.DensityUtil;
import com.miremex.view.flowlayout.FlowLayout;
import com.miremex.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 规格选择里一个属性的各个取值：每个取值一个文字标签，没库存的不能点，
 * isCheck 的初始选中，选中的标签文字变红
 */
public class ItemTagAdapter extends TagAdapter<TagValueDataBean> {

    private Context mContext;

    public ItemTagAdapter(Context mContext, List<TagValueDataBean> datas) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagValueDataBean tagValueDataBean) {
        TextView tag_tv = new TextView(mContext);
        // The padding is given in dp and converted to pixels, so tags keep the same size across
        // screen densities.
        int paddingH = DensityUtil.dip2px(mContext, 12);
        int paddingV = DensityUtil.dip2px(mContext, 6);
        tag_tv.setPadding(paddingH, paddingV, paddingH, paddingV);
        // 有中文名显示中文名
        String text = tagValueDataBean.getTagValueDataCN();
        // Falls back to the raw value when the Chinese name is null or empty.
        if (TextUtils.isEmpty(text)) {
            text = tagValueDataBean.getTagValueData();
        }
        tag_tv.setText(text);
        tag_tv.setEnabled(tagValueDataBean.isEnable());
        tag_tv.setTextColor(tagValueDataBean.isEnable() ? Color.BLACK : Color.LTGRAY);
        return tag_tv;
    }

    @Override
    public boolean setSelected(int position, TagValueDataBean tagValueDataBean) {
        // Sets the initial selection only: a bean starts selected when its isCheck flag is set.
        return tagValueDataBean.isCheck();
    }

    @Override
    public void onSelected(int position, View view) {
        ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.barcolor));
    }

    /**
     * Returns to the same colour getView chose, going by the view's enabled state rather than the
     * bean.
     */
    @Override
    public void unSelected(int position, View view) {
        ((TextView) view).setTextColor(view.isEnabled() ? Color.BLACK : Color.LTGRAY);
    }
}
