/*
 * The same MenuType and MenuUrl pair as InfoListParamModel, plus a display name.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 频道菜单项（GetMenuListQuery）
 */
@Data
public class MenuModel {
    private String MenuName;
    private int MenuType;
    private String MenuUrl;
}
