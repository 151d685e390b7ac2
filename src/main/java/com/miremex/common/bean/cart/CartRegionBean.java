/*
 * A Lombok @Data holder. The region's selected flag is separate from each GoodsBean's own selected
 * flag.
 */
package com.miremex.common.bean.cart;

import java.util.List;

import lombok.Data;

/**
 * 购物车里一个商城的区域：商城、活动、提示和商品
 */
@Data
public class CartRegionBean {

    private String mallId;
    private String mallUrl;
    private String mallName;
    private int selected;  // 1:全选
    private List<TipsBean> tipsList;
    private List<ActivityBean> activityList;
    private List<GoodsBean> goodsList;
}
