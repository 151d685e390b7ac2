/*
 * Holds one brand's link, short and full names and index letter, with Lombok accessors.
 */
package com.miremex.bean.search;

import lombok.Data;

/**
 * 按字母排列的品牌
 */
@Data
public class BrandBean {

    private String brandUrl;
    private String brandName;
    private String fullName;
    private String brandLetter;  // 首字母
}
