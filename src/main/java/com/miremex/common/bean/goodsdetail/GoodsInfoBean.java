/*
 * Holds one goods item's detail data as a mutable record. Lombok's @Data generates accessors,
 * equals, hashCode and toString over every field, and Serializable allows standard Java
 * serialization. Prices are double RMB amounts, flags are int codes, and images are a string list.
 */
package com.miremex.common.bean.goodsdetail;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GoodsInfoBean implements Serializable {

    // 商品信息ID
    private String infoId;

    // 商品标题
    private String infoTitle;

    // 商品链接
    private String infoUrl;

    private String editorRemark;

    private String priceDesc;

    // 原价
    private double orginalPriceRMB;

    // 最高价格
    private double maxPriceRMB;

    // 最低价格
    private double minPriceRMB;

    // 主图
    private String mainImage;

    private String infoContent;

    // 是否自营
    private int isSelfSales;

    // 值得买
    private int isGood;

    private int infoCollection;

    private int infoReview;

    // 商品类型
    private int infoType;

    private String catUrl;

    private String catName;

    private String tagUrl;

    private String tagName;

    private String infoTime;

    private String updateTime;

    private int saleStatus;

    private int isPurchasing;

    private String specifications;

    private boolean haveBrandSize;

    private String countryIcon;

    private int showFaq;

    private int isDecline;

    private String declinePercent;

    private int fontType;

    private String showColor;

    private List<String> imageArray;

    /**
     * Lombok's generated equals calls other.canEqual(this) and uses this method instead of
     * generating its own. Two instances are therefore equal only when the other is a GoodsInfoBean
     * and all fields match.
     */
    public boolean canEqual(Object other) {
        return other instanceof GoodsInfoBean;
    }
}
