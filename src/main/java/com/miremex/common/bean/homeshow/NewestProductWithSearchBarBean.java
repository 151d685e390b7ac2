/*
 * Lombok data holder for one result page: SearchBarBean tags, ProductInfoBean items and the page
 * count in maxPageIndex.
 */
package com.miremex.common.bean.homeshow;

import com.miremex.common.bean.common.ProductInfoBean;

import java.util.List;

import lombok.Data;

/**
 * "最新"页（getNewestProductWithSearchBar）一页的结果：筛选标签、商品和总页数
 */
@Data
public class NewestProductWithSearchBarBean {

    private List<SearchBarBean> searchBarList;
    private List<ProductInfoBean> productList;
    private int maxPageIndex;
}
