/*
 * Holds one category's name, link and image; Lombok's @Data supplies the getters, setters, equals,
 * hashCode and toString.
 */
package com.miremex.model;

import lombok.Data;

/**
 * 搜索页的一级分类（内置的 R.string.category_data 或缓存的分类 JSON）
 */
@Data
public class CategeryModel {

    private String catName;
    private String catUrl;
    private String catImage;
}
