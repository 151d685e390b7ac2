/*
 * Holds one second-level category's name, image, link and parent name, with Lombok-generated
 * accessors.
 */
package com.miremex.bean.info;

import lombok.Data;

/**
 * 二级分类（GetChildCatagoryListJson 返回的每一项）
 */
@Data
public class CategoryL2 {

    private String catName;
    private String catImage;
    private String catUrl;
    private String parentName;
}
