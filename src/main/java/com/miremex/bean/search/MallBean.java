/*
 * Holds one mall's link, short and full names and index letter.
 */
package com.miremex.bean.search;

import lombok.Data;

/**
 * 按字母排列的商城
 */
@Data
public class MallBean {

    private String mallUrl;
    private String mallName;
    private String fullName;
    private String letter;  // 首字母
}
