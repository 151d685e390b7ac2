/*
 * Lombok @Data generates the accessors, equals, hashCode and toString; callSuper = false leaves
 * BaseBean's fields out of equals and hashCode.
 */
package com.miremex.common.bean;

import com.miremex.ui.usercenter.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * "猜你喜欢"里的一件商品（getMayLikeCatInfoListByProductId）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MayLikeInfo extends BaseBean {

    private String infoID;
    private String infoTitle;
    private String mainImage;
    private String priceDesc;
    private double minPriceRMB;
    private double maxPriceRMB;
    private String mallName;
    private int promotionType;
}
