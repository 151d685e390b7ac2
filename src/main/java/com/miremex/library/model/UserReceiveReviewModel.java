/*
 * Lombok @Data bean in which all five fields are strings, ReviewTime included.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 用户收到的回复
 */
@Data
public class UserReceiveReviewModel {
    private String InfoTitle;
    private String InfoImage;
    private String NickName;
    private String ReviewContent;
    private String ReviewTime;
}
