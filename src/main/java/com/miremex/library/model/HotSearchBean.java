/*
 * Single-field Lombok bean whose accessors are getShowword and setShowword.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 搜索框里显示的热门搜索词
 */
@Data
public class HotSearchBean {
    private String showword;
}
