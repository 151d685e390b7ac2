/*
 * Lombok data holder of six string fields; equals and hashCode ignore the empty BaseItemBean
 * parent because callSuper is false.
 */
package com.miremex.common.bean.homeshow;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 首页模块里的一项（轮播图、功能菜单、图片）：点击按 linkUrl 跳转，功能菜单按 action 和 param
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CommonItemBean extends BaseItemBean {

    private String id;
    private String name;
    private String imageUrl;
    private String linkUrl;
    private String action;
    private String param;
}
