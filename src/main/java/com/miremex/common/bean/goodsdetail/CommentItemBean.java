/*
 * Lombok data holder for one comment: author avatar, nickname, time and text, plus whichever reply
 * or SKU field applies.
 */
package com.miremex.common.bean.goodsdetail;

import lombok.Data;

/**
 * 一条评论：讨论区评论带被回复人昵称 citeNickName，商品评价带所购规格 skuName
 */
@Data
public class CommentItemBean {

    private String headImage;
    private String nickname;
    private String commentTime;
    private String content;
    private String citeNickName;
    private String skuName;
}
