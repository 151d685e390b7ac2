/*
 * Holds one titled section of the direct-purchase process description.
 */
package com.miremex.bean.buying;

import lombok.Data;

/**
 * 代购（直购）流程说明，取自 daigoushuomingjson.txt
 */
@Data
public class ZhiGouLiuChenBean {

    private String title;
    private String content;
}
