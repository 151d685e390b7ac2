/*
 * A subclass of LoadMoreRecyclerViewV2 that changes no behaviour. Its nested listener interface
 * only extends the parent's interface, so it can be passed to setOnLoadMoreListener.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 VerticalSlide 第二页里的上拉加载更多列表，用法同 LoadMoreRecyclerViewV2。
 */
public class LoadMoreRecyclerViewSlideView extends LoadMoreRecyclerViewV2 {

    public LoadMoreRecyclerViewSlideView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This interface adds no methods; implementing it is the same as implementing the parent's
     * OnLoadMoreListener.
     */
    public interface OnLoadMoreListener extends LoadMoreRecyclerViewV2.OnLoadMoreListener {
    }
}
