/*
 * Holds only a view type, set once in the constructor with no setter, for list rows that carry no
 * data.
 */
package com.miremex.common.bean;

import com.miremex.ui.usercenter.bean.BaseBean;

/**
 * 列表里只占一个视图类型、不带数据的一行（如分隔线、"为你推荐"标题），viewType 见 Const.HaiTaoLiuChengViewType
 */
public class ItemViewTypeBean extends BaseBean {

    private int viewType;

    public ItemViewTypeBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
