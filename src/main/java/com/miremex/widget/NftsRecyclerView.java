/*
 * A RecyclerView subclass that adds no behaviour; each of its two constructors passes its
 * arguments unchanged to RecyclerView.
 */
package com.miremex.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表条目里嵌套的横向/纵向 RecyclerView
 */
public class NftsRecyclerView extends RecyclerView {

    public NftsRecyclerView(Context context) {
        super(context);
    }

    public NftsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
