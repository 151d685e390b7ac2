/*
 * Installs one private ColumnAdapter as the real adapter and keeps the caller's adapter as
 * innerAdapter. innerObserver forwards its change notifications so the rows are rebuilt. Header
 * and footer views live in local lists and ColumnAdapter serves each as a full row. Data rows are
 * LinearLayouts holding numColumns weighted cells. Scroll events go first to the protected hooks,
 * then to an optional PLA_AbsListView.OnScrollListener. Cell clicks are wired in getView and
 * header and footer clicks go through performItemClick; both reach dispatchItemClick with the flat
 * position.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;

import java.util.ArrayList;
import java.util.List;

/**
 * 多列列表：把外部 Adapter 的条目每行排 numColumns 个，头部和尾部各占一整行。
 * 头部、尾部由本类自己管理（不用 ListView 的 HeaderViewListAdapter），
 * 所以点击的 position 和 getAdapter().getItem(position) 都按“头部 + 条目 + 尾部”编号：
 * 头部、尾部的 getItem 为 null，第 i 个条目为 headerCount + i。
 */
public class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    /**
     * Fixed at 2; the row maths in getDataRowCount and getView divide by it.
     */
    private int numColumns = 2;
    private List<View> headerViews = new ArrayList<View>();
    private List<View> footerViews = new ArrayList<View>();
    private ListAdapter innerAdapter;
    /**
     * The only adapter ever handed to the superclass; it is never replaced, only notified.
     */
    private ColumnAdapter columnAdapter = new ColumnAdapter();
    /**
     * Any change in the caller's adapter is reported as a change of the row adapter, so counts and
     * rows are recomputed.
     */
    private DataSetObserver innerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            columnAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            columnAdapter.notifyDataSetInvalidated();
        }
    };

    /**
     * Kept apart from the AbsListView listener installed in init, which must stay in place for the
     * hooks to run.
     */
    private OnScrollListener onPLAScrollListener;

    public PLA_AbsListView(Context context) {
        super(context);
        init();
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Uses the AbsListView overload on super. Setting another AbsListView listener from
        // outside would replace this one and silence both hooks.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The subclass hook runs before the external listener, so e.g.
                // MyMultiColumnListView starts loading first.
                PLA_AbsListView.this.onScrollStateChanged(scrollState);
                if (onPLAScrollListener != null) {
                    onPLAScrollListener.onScrollStateChanged(PLA_AbsListView.this, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                PLA_AbsListView.this.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                if (onPLAScrollListener != null) {
                    onPLAScrollListener.onScroll(PLA_AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * 子类处理滚动状态（加载更多等）
     */
    protected void onScrollStateChanged(int scrollState) {
    }

    /**
     * 子类处理滚动（回到顶部按钮等）
     */
    protected void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onPLAScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so it no longer triggers row rebuilds here.
        if (innerAdapter != null) {
            innerAdapter.unregisterDataSetObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerDataSetObserver(innerObserver);
        }
        // The row adapter is set even when adapter is null; it then reports only header and footer
        // rows.
        super.setAdapter(columnAdapter);
    }

    @Override
    public void addHeaderView(View v) {
        // Headers may be added before or after setAdapter; the row adapter is notified either way.
        headerViews.add(v);
        columnAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean removeHeaderView(View v) {
        // The result tells whether v was present; observers are notified regardless.
        boolean removed = headerViews.remove(v);
        columnAdapter.notifyDataSetChanged();
        return removed;
    }

    @Override
    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    @Override
    public void addFooterView(View v) {
        footerViews.add(v);
        columnAdapter.notifyDataSetChanged();
    }

    @Override
    public int getFooterViewsCount() {
        return footerViews.size();
    }

    /**
     * ListView 的整行点击：只处理头部和尾部行，条目格子自己处理点击
     */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Row count, including header and footer rows.
        int rows = columnAdapter.getCount();
        // Header rows keep their row number as position, e.g. header 0 is position 0.
        if (position < headerViews.size()) {
            dispatchItemClick(view, position);
            return true;
        }
        // Footer rows map to flat positions after all items. E.g. with 1 header, 5 items in 2
        // columns (3 data rows) and 1 footer, row 4 is footerIndex 0 and is reported as position 1
        // + 5 + 0 = 6.
        if (position >= rows - footerViews.size()) {
            int footerIndex = position - (rows - footerViews.size());
            dispatchItemClick(view, headerViews.size() + getItemCountInner() + footerIndex);
            return true;
        }
        // Data rows return false because each cell has its own click listener, set in getView.
        return false;
    }

    private int getItemCountInner() {
        // No adapter counts as zero items.
        return innerAdapter == null ? 0 : innerAdapter.getCount();
    }

    private int getDataRowCount() {
        // Ceiling division, e.g. 5 items in 2 columns give (5 + 1) / 2 = 3 rows, and 0 items give
        // 0.
        return (getItemCountInner() + numColumns - 1) / numColumns;
    }

    public static class LayoutParams extends AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public interface OnScrollListener {
        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * 行适配器：头部行、条目行（每行 numColumns 格）、尾部行。
     * getCount / getView 按行；getItem 按“头部 + 条目 + 尾部”的位置（见类说明）。
     */
    private class ColumnAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return headerViews.size() + getDataRowCount() + footerViews.size();
        }

        @Override
        public Object getItem(int position) {
            // The position here is the flat one, not a row; e.g. with 1 header, position 3 returns
            // inner item 2.
            int index = position - headerViews.size();
            if (index >= 0 && index < getItemCountInner()) {
                return innerAdapter.getItem(index);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position passed in.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Header and footer rows get the header-or-footer type so the list does not recycle them
         * as data rows; every data row is type 0.
         */
        @Override
        public int getItemViewType(int position) {
            int row = position - headerViews.size();
            if (row < 0 || row >= getDataRowCount()) {
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerViews.size()) {
                // Header and footer views are returned as they are, one per row, and convertView
                // is ignored for them.
                return headerViews.get(position);
            }
            int row = position - headerViews.size();
            if (row >= getDataRowCount()) {
                return footerViews.get(row - getDataRowCount());
            }
            // A recycled view here is always a row LinearLayout from an earlier call, since data
            // rows are the only type 0 rows.
            LinearLayout rowLayout = (LinearLayout) convertView;
            if (rowLayout == null) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            for (int column = 0; column < numColumns; column++) {
                // Inner item index of this cell, e.g. row 2, column 1 with 2 columns is item 5.
                final int index = row * numColumns + column;
                // The cell already at this column in a recycled row, or null for a new row.
                View old = column < rowLayout.getChildCount() ? rowLayout.getChildAt(column) : null;
                View cell;
                if (index < getItemCountInner()) {
                    // 占位的 Space 不能交给外部 Adapter 复用
                    View reuse = (old instanceof Space || innerAdapter.getViewTypeCount() > 1) ? null : old;
                    // With several inner view types the old cell may be of another type, so no
                    // view is offered for reuse and the adapter builds a new one.
                    cell = innerAdapter.getView(index, reuse, rowLayout);
                    // The listener is replaced on each bind so the captured index matches the item
                    // now in the cell; the reported position adds the header count.
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dispatchItemClick(v, headerViews.size() + index);
                        }
                    });
                } else {
                    // Empty slots in the last row get a Space so the weighted cells keep equal
                    // widths; e.g. 5 items in 2 columns leave one Space in row 2.
                    cell = old instanceof Space ? old : new Space(getContext());
                }
                // The row changes at this column only when the cell view changed; a reused view
                // keeps its place.
                if (cell != old) {
                    if (old != null) {
                        rowLayout.removeViewAt(column);
                    }
                    // A view returned by the inner adapter may still belong to another row, and
                    // addView fails for a view that already has a parent.
                    if (cell.getParent() != null) {
                        ((ViewGroup) cell.getParent()).removeView(cell);
                    }
                    // Width 0 with weight 1 splits the row evenly among the numColumns cells.
                    rowLayout.addView(cell, column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            return rowLayout;
        }
    }
}
