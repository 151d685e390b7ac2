/*
 * Generic callback passing the clicked item and its adapter position.
 */
package com.miremex.common.inter;

/**
 * 列表条目点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(T t, int position);
}
