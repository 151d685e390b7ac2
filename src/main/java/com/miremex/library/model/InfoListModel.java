/*
 * Lombok @Data bean for one list item. Its price comes both as a display string and as RMB doubles
 * for the minimum, maximum and original price.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 信息（商品）列表的一项，字段名与旧接口返回的JSON一致
 */
@Data
public class InfoListModel {
    private int InfoID;
    private String InfoTitle;
    private String InfoUrl;
    private int InfoType;
    private String MainImage;
    private String MallName;
    private String BrightUrl;
    private String CommodityPrice;
    private String IsGood;
    private int InfoReview;
    private String UpdateTime;
    private String InfoTime;
    private int SaleStatus;// 0正常 1涨价 2售完 3过期
    private int IsPurchasing;// 1海外直购
    private int IsTop;// 2置顶
    private int IsDecline;// 1降价，标题前显示降价幅度
    private String DeclinePercent;
    private String ShowColor;
    private int FontType;// 1加粗
    /**
     * Numeric RMB prices; the display text is the separate CommodityPrice string.
     */
    private double MinPriceRMB;
    private double MaxPriceRMB;
    private double OrginalPriceRMB;
    private int PromotionType;
}
