package com.miremex.common.bean.goodsdetail;

import lombok.Data;

/**
 * 促销信息
 */
@Data
public class PromotionInfoBean {

    /**
     * 促销类型
     */
    private int promotionType;
    /**
     * 类型Name
     */
    private String tabName;
    /**
     * 倒计时
     */
    private long countDown;

    /**
     * 购买按钮状态
     */
    private int status;


    /**
     * 团购信息
     */
    private GroupBuyInfoBean groupBuyInfo;


}
