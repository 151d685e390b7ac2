/*
 * Lombok data holder of four strings: the code, name, image and URL of one icon.
 */
package com.miremex.common.bean.homeshow;

import lombok.Data;

/**
 * 首页功能菜单的一个图标：icoCode 是功能，icoUrl 是它的参数
 */
@Data
public class MainMenuModel {

    private String icoCode;
    private String icoName;
    private String icoImage;
    private String icoUrl;
}
