/*
 * Holds one grid menu entry read by UserCenterBillMenuAdapter; every value is fixed at
 * construction except the badge count.
 */
package com.miremex.user;

import android.content.Context;

/**
 * 用户中心格子菜单的一项（订单状态按钮、收藏/优惠券/消息/评论）
 */
public class UserCenterBillBean {

    private int imageRes;
    private String title;
    /**
     * 角标数字，0时不显示
     */
    private int newEventCount;
    /**
     * 点击时据此跳转
     */
    private int menuType;

    public UserCenterBillBean(Context context, int imageRes, String title, int newEventCount, int menuType) {
        this.imageRes = imageRes;
        this.title = title;
        this.newEventCount = newEventCount;
        this.menuType = menuType;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public int getNewEventCount() {
        return newEventCount;
    }

    /**
     * Changing the count updates only this object; the owning adapter must be notified before the
     * grid redraws the badge.
     */
    public void setNewEventCount(int newEventCount) {
        this.newEventCount = newEventCount;
    }

    public int getMenuType() {
        return menuType;
    }
}
