/*
 * Holds one tip's text for the cart and the optional URL it opens.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 购物车商城区域里的一条提示，linkUrl 不为空时可点
 */
@Data
public class TipsBean {

    private String tipsText;
    private String linkUrl;
}
