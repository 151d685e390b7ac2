/*
 * Two-column grid whose loading callback hands back the NftsGridView itself; setOnLoadingListener
 * wraps the caller's listener in one of the parent's type.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带头部和“加载更多”尾部的两列网格。点击用 AdapterView.OnItemClickListener，
 * 头部位置的 parent.getAdapter().getItem(position) 为 null。
 */
public class NftsGridView extends MyMultiColumnListView {

    public NftsGridView(Context context) {
        super(context);
    }

    public NftsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An overload, not an override, because the listener types differ. The listener is captured as
     * given and is called each time a load starts.
     */
    public void setOnLoadingListener(final OnLoadingListener onLoadingListener) {
        super.setOnLoadingListener(new MyMultiColumnListView.OnLoadingListener() {
            @Override
            public void onLoading(MyMultiColumnListView listView) {
                onLoadingListener.onLoading(NftsGridView.this);
            }
        });
    }

    public interface OnLoadingListener {
        void onLoading(NftsGridView view);
    }
}
