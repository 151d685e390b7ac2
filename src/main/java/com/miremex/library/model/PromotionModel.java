/*
 * Lombok @Data bean in which every field, ProID included, is a String.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 轮播广告
 */
@Data
public class PromotionModel {
    private String ProID;
    private String ProName;
    private String ProImage;
    private String ProWebsite;
}
