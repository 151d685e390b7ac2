/*
 * Adds the item id and the promotion type to the identity fields; the Context passed to the
 * constructor supplies those fields.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品详情（getGoodsDetailInfo）和商品 SKU（getProductSkuInfo）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsDetailPostBean extends BasePostBean {

    private String infoId;
    private int promotionType;  // 0 普通，1 秒杀，2 拼团

    public GoodsDetailPostBean(Context context) {
        super(context);
    }
}
