/*
 * Adds nothing to BaseListNet: share-order list requests extend it and behave exactly as that
 * class does.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

/**
 * 晒单类分页列表的基类，请求和分页方式与 BaseListNet 相同
 */
public abstract class BaseShareOrderListNet<T> extends BaseListNet<T> {

    public BaseShareOrderListNet(Context mContext, Class<T> clazz) {
        super(mContext, clazz);
    }
}
