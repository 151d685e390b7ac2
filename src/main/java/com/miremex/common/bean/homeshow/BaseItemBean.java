package com.miremex.common.bean.homeshow;

/**
 * 首页可配置模块（FlexibleViewBean.itemList）里一项的共同父类：CommonItemBean、ProductInfoBean
 */
public class BaseItemBean {
}
