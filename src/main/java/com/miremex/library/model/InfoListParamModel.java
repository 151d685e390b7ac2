/*
 * Lombok @Data bean carrying one list request's filters; each can be set on its own.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 信息列表的筛选条件。MenuType决定MenuUrl是分类、品牌、商城等哪种条件
 */
@Data
public class InfoListParamModel {
    private int InfoType;
    private int IsTop;
    private int HomeShow;
    private String InfoNation;
    private int MenuType;
    private String MenuUrl;
}
