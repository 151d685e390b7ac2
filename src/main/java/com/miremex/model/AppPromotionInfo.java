/*
 * Plain holder for one promoted app's display and download fields.
 */
package com.miremex.model;

/**
 * 推荐应用：名称、简介、下载地址和 assets/app_promotion/ 下的图标文件名
 */
public class AppPromotionInfo {

    public String appName;
    public String appIntro;
    public String downUrl;
    public String iconName;
}
