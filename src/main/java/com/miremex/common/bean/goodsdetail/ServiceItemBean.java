/*
 * Lombok data holder for one service entry; all four fields are plain strings.
 */
package com.miremex.common.bean.goodsdetail;

import lombok.Data;

/**
 * 一项服务说明：图标、标题、详情（HTML），linkUrl 不为空时可点
 */
@Data
public class ServiceItemBean {

    private String icon;
    private String title;
    private String detail;
    private String linkUrl;
}
