/*
 * Holds one category menu entry with its display name, icon, link and parent category name. Lombok
 * generates the accessors, and the full constructor fills all four fields.
 */
package com.miremex.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分类菜单项：名称、图标、链接和上级分类名
 */
@Data
@NoArgsConstructor
public class MenuItem {

    private String menuName;
    private String menuImage;
    private String menuUrl;
    private String menuParentName;

    public MenuItem(String menuName, String menuImage, String menuUrl, String menuParentName) {
        this.menuName = menuName;
        this.menuImage = menuImage;
        this.menuUrl = menuUrl;
        this.menuParentName = menuParentName;
    }
}
