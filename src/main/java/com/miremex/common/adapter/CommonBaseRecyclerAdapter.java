/*
 * Base RecyclerView adapter that holds a data list and an optional load-more footer row. When the
 * footer is enabled, the item count is the data size plus one, and the position right after the
 * data gets viewType_footer. onCreateViewHolder builds the footer holder itself and passes all
 * other types to the abstract create hook; onBindViewHolder binds only data positions through the
 * abstract bind hook. startLoading, loadNomore, loadTimeout and loadComplete record a state and
 * forward it to the footer holder if one exists, and a footer created later picks up the recorded
 * state.
 */
package com.miremex.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.widget.recyclerview.LoadMoreFooterViewHolder;

import java.util.List;

public abstract class CommonBaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private boolean isAddFooter = false;


    public OnItemClickListener onItemClickListener;
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mLayoutInflater;

    // 上拉加载更多RecycleViewHolder
    private LoadMoreFooterViewHolder loadMoreFooterViewHolder;

    // 上拉加载是否有更多 或加载失败
    private int state;// 加载状态
    /**
     * Kept in step with isAddFooter by setIsAddFooter. For example, 10 items with the footer give
     * getItemCount 11, and position 10 is the footer.
     */
    private int footerCount = 0;//footer条目数量 默认为0如果添加了就为1


    /**
     * Data rows get the default type from RecyclerView.Adapter, so any type a subclass gives its
     * data rows must differ from 100, or it is built as a footer.
     */
    public static final int viewType_footer = 100;
    private final int STARTLOADING = 1;
    private final int ONLOADING = 2;
    private final int LOADINGCOMPLETE = 3;
    private final int LOADINGFAILD = 4;
    private final int LOADINGNOMORE = 5;


    public CommonBaseRecyclerAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * A nonzero value replaces the list size when counting items and placing the footer. Returning
     * 0 falls back to mDatas.size().
     */
    public abstract int getDataSize();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setIsAddFooter(boolean isAddFooter) {
        this.isAddFooter = isAddFooter;
        if (isAddFooter) {
            this.footerCount = 1;
        } else {
            this.footerCount = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewType_footer) {
            loadMoreFooterViewHolder = new LoadMoreFooterViewHolder(mContext, parent);
            // Only the no-more state carries over to a footer created later. The initial state 0,
            // loading and failed all give the complete look.
            switch (state) {
                case LOADINGNOMORE:
                    loadMoreFooterViewHolder.loadNoMore();
                    break;
                default:
                    loadMoreFooterViewHolder.loadComplete();
                    break;
            }
            return loadMoreFooterViewHolder;
        }
        return onCreateCommonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer sits at mDatas.size(), so it is skipped here and keeps the look set from the
        // state.
        if (position < mDatas.size()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it reflects any shift in the list
                        // since the row was bound.
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
            T entity = mDatas.get(position);
            onBindCommonViewHolder(holder, position, entity);
        }
    }

    @Override
    public int getItemCount() {
        if (getDataSize() != 0) {
            return getDataSize() + footerCount;
        }
        // A null list counts as no rows, and the footer is not counted either.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataListSize;
        if (getDataSize() != 0) {
            dataListSize = getDataSize();
        } else {
            dataListSize = mDatas.size();
        }
        // The footer type needs both the exact position after the data and the flag. Without the
        // flag, footerCount is 0 and that position does not exist.
        if (position == dataListSize && isAddFooter) {
            return viewType_footer;
        }
        return super.getItemViewType(position);
    }

    public abstract RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType);


    public abstract void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, T t);

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 替换数据集合并刷新
     *
     * @param mDatas
     */
    public void refresh(List<T> mDatas) {
        // Keeps the given list reference, so a later addMore appends into the caller's list.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void addMore(List<T> mDatas) {
        // Appends in place; nothing happens while the held list is null.
        if (this.mDatas != null) {
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    public void startLoading() {
        state = ONLOADING;
        // The footer holder exists only after RecyclerView has created a footer row. Until then,
        // only the state is recorded.
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.startLoading();
        }
    }

    public void loadNomore() {
        state = LOADINGNOMORE;
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.loadNoMore();
        }
    }

    public void loadTimeout() {
        state = LOADINGFAILD;
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.loadTimeout();
        }
    }

    public void loadComplete() {
        state = LOADINGCOMPLETE;
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.loadComplete();
        }
    }

    public List<T> getmDatas() {
        return mDatas;
    }
}
