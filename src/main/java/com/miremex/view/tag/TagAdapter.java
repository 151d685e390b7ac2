/*
 * Connects TagBean items to the flow-layout tag adapter. getView builds a bordered text label for
 * each bean, and setSelected reports the bean's stored flag as the starting state. onSelected and
 * unSelected write each change back into the bean. Because the state lives in the beans, the
 * selection survives rebuilding the views.
 */
package com.miremex.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.miremex.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 商品规格标签：显示规格名，选中状态与 TagBean.isSelected 同步。
 */
public class TagAdapter extends com.miremex.view.flowlayout.TagAdapter<TagBean> {

    private Context context;

    public TagAdapter(Context context, List<TagBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagBean tagBean) {
        // 8dp from the display density; below it gives 8dp vertical and 16dp horizontal padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        TextView textView = new TextView(context);
        textView.setText(tagBean.getStrCommodityTagName());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextColor(0xFF333333);

        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        // The 2 is in pixels, not dp. The border is gray normally and orange when selected; the
        // fill is white in both states.
        normal.setStroke(2, 0xFFCCCCCC);
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.WHITE);
        selected.setStroke(2, 0xFFFF6600);
        StateListDrawable background = new StateListDrawable();
        // The selected entry must come before the empty state set: StateListDrawable uses the
        // first match, and an empty set matches every state.
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        textView.setBackground(background);
        return textView;
    }

    @Override
    public boolean setSelected(int position, TagBean tagBean) {
        return tagBean.isSelected();
    }

    @Override
    public void onSelected(int position, View view) {
        // Changes the bean inside the adapter's list, so the caller's data carries the selection.
        getItem(position).setIsSelected(true);
    }

    @Override
    public void unSelected(int position, View view) {
        getItem(position).setIsSelected(false);
    }
}
