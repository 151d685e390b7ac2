/*
 * Pairs a section title with its ShareOrderItemBean list; Lombok generates the accessors.
 */
package com.miremex.common.bean.goodsdetail;

import java.util.List;

import lombok.Data;

/**
 * 商品详情里的晒单：标题和几条晒单
 */
@Data
public class ShareOrderInfoBean {

    private String title;
    private List<ShareOrderItemBean> infoList;
}
