package com.miremex.common.bean.homeshow;

import lombok.Data;

/**
 * 子应用首页的一个顶部标签。tabType 为 ChildAppUtil.TabType 的名字，tabParam 是它的参数（分类 url、国家、关键词、商城 url）
 */
@Data
public class TabDataBean {

    private String tabName;
    private String tabType;
    private String tabParam;
}
