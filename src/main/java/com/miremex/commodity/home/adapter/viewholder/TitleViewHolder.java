/*
 * Holds the title row's two views, looked up once in the constructor so the setters below only
 * change their content. Callers either pass a row that is already inflated or let the second
 * constructor inflate it.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;

/**
 * 首页的标题行：左边一个色带图标，右边标题文字
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView title_tv;
    public ImageView colorBand_iv;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_titleview);
        colorBand_iv = (ImageView) itemView.findViewById(R.id.colorband_iv_item_titleview);
    }

    public TitleViewHolder(Context mContext, ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent supplies the layout params but
        // RecyclerView attaches the row itself.
        this(LayoutInflater.from(mContext).inflate(R.layout.item_titleview, parent, false));
    }

    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public void setBandDrawable(int resID) {
        colorBand_iv.setImageResource(resID);
    }

    /**
     * Convenience for binding the text and the band image in one call.
     */
    public void setTitleAndBandDrawable(String title, int resID) {
        setTitle(title);
        setBandDrawable(resID);
    }
}
