/*
 * A Lombok @Data holder; noticeType is an int code that distinguishes the kinds of message.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 购物车里的一条消息（种草、品牌、好物精选等）
 */
@Data
public class NoticeBean {

    private String noticeId;
    private int noticeType;
    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;
}
