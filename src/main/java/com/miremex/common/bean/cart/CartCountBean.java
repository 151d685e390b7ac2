/*
 * A Lombok @Data holder for a single item count.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 购物车里的商品件数（购物车角标）
 */
@Data
public class CartCountBean {

    private int quantity;
}
