/*
 * Holds a filter tag's ids, name and type; Lombok adds the no-arg constructor beside the
 * three-argument one.
 */
package com.miremex.common.bean.homeshow;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * "最新"页上方的一个筛选标签
 */
@Data
@NoArgsConstructor
public class SearchBarBean {

    private int searchId;
    private String searchName;
    private String searchType;
    private int tabId;

    /**
     * Leaves searchName null; this constructor sets only the id, type and tab id.
     */
    public SearchBarBean(int searchId, String searchType, int tabId) {
        this.searchId = searchId;
        this.searchType = searchType;
        this.tabId = tabId;
    }
}
