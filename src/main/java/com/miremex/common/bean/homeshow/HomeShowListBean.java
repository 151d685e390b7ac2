/*
 * Holds one page's FlexibleViewBean modules and the page total as an int.
 */
package com.miremex.common.bean.homeshow;

import java.util.List;

import lombok.Data;

/**
 * 首页（HomePageShowV3）一页的模块和总页数
 */
@Data
public class HomeShowListBean {

    private List<FlexibleViewBean> list;
    private int maxPage;
}
