/*
 * Built by one of two constructors: the boolean one makes a divider with no icon, title or type,
 * and the other makes a menu row with isDivider false.
 */
package com.miremex.common.bean.usercenter;

/**
 * 用户中心列表菜单的一行；isDivider 为 true 时是一条分隔线
 */
public class UserCenterMenuBean {

    private boolean isDivider;
    private int imageRes;
    private String displayTitle;
    private int menuType;  // 点击时据此跳转

    /**
     * Passing false gives a non-divider row with imageRes and menuType 0 and displayTitle null.
     */
    public UserCenterMenuBean(boolean isDivider) {
        this.isDivider = isDivider;
    }

    public UserCenterMenuBean(int imageRes, String displayTitle, int menuType) {
        this.imageRes = imageRes;
        this.displayTitle = displayTitle;
        this.menuType = menuType;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public int getMenuType() {
        return menuType;
    }
}
