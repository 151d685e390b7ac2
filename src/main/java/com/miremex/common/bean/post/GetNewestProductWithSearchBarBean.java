/*
 * Adds paging, the priceDecline int and the chosen tag's tabId, searchId and searchType to the
 * identity fields that the Context constructor fills in.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * "最新"页商品（getNewestProductWithSearchBar）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetNewestProductWithSearchBarBean extends BasePostBean {

    private int pageIndex;
    private int pageSize;
    private int priceDecline;
    private int tabId;
    private int searchId;
    private String searchType;

    public GetNewestProductWithSearchBarBean(Context context) {
        super(context);
    }
}
