/*
 * Holds a mall's display strings (names, image, description and one link text/URL pair), with
 * accessors and equality generated by Lombok's @Data.
 */
package com.miremex.common.bean.goodsdetail;

import lombok.Data;

@Data
public class MallInfoBean {
    private String mallUrl;
    private String mallName;
    private String engMallName;
    private String mallImage;
    private String mallDesc;
    private String linkText;
    private String linkUrl;

    /**
     * The generated equals requires this to hold for the other object.
     */
    public boolean canEqual(Object other) {
        return other instanceof MallInfoBean;
    }
}
