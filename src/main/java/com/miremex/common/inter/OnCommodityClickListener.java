/*
 * Generic one-method callback; T is whatever item type the caller uses.
 */
package com.miremex.common.inter;

/**
 * 商品点击
 */
public interface OnCommodityClickListener<T> {
    void onClick(T t);
}
