/*
 * A Lombok @Data holder shared by the cart and the confirm page; selected is an int flag, and
 * price is a double.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 购物车 / 确认订单里的一件商品（一个 SKU）
 */
@Data
public class GoodsBean {

    private String productSkuId;
    private String infoId;
    private String infoTitle;
    private String mainImage;
    private String skuName;
    private double price;
    private int quantity;
    private String promotionId;
    private int promotionType;
    private int selected;  // 1:已选
}
