/*
 * Plain Lombok data holder pairing a tag icon with its label.
 */
package com.miremex.common.bean.goodsdetail;

import lombok.Data;

/**
 * 商品标签（如正品保障）：图标和名称
 */
@Data
public class GoodsTagItemBean {

    private String icon;
    private String name;
}
