/*
 * Extends BaseHomeBean with the brand URL, name, title and text and its recommended items; equals
 * and hashCode include the inherited viewType because callSuper is true.
 */
package com.miremex.common.bean.homeshow;

import com.miremex.common.bean.Special.ListRecommendInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 老版首页的品牌专享：品牌和它推荐的几件商品（第一项带品牌 logo）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BrandExclusiveBean extends BaseHomeBean {

    private String strBrandUrl;
    private String strBrandName;
    private String strBrandExclusiveTitle;
    private String strBrandContent;
    private List<ListRecommendInfo> listRecommendInfo;
}
