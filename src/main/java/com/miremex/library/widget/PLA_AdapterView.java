/*
 * Gives a ListView its own item-click listener type next to the inherited one. Subclasses report a
 * click through dispatchItemClick, which hands the same position to whichever of the two listeners
 * are set.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 瀑布流列表的基类，带自己的条目点击回调。
 */
public class PLA_AdapterView<T extends Adapter> extends ListView {

    private OnItemClickListener onPLAItemClickListener;

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is the nested OnItemClickListener, so this overloads the inherited setter. A
     * listener set through the ListView setter is still kept, and both are called.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onPLAItemClickListener = listener;
    }

    /**
     * 把一次点击交给两种点击回调。position 按“头部 + 条目 + 尾部”依次编号，与 ListView 相同。
     */
    protected void dispatchItemClick(View view, int position) {
        if (onPLAItemClickListener != null) {
            // The position is also passed as the id, so listeners get the same number twice.
            onPLAItemClickListener.onItemClick(this, view, position, position);
        }
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, view, position, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }
}
