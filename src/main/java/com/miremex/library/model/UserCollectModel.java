/*
 * Lombok @Data bean in which the price and the collect time are kept as strings.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 用户收藏的信息
 */
@Data
public class UserCollectModel {
    private int InfoID;
    private String InfoTitle;
    private String InfoImage;
    private String CommodityPrice;
    private String CollectTime;
}
