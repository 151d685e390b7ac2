/*
 * Pairs a section title with its list of CommentItemBean entries; Lombok adds the accessors.
 */
package com.miremex.common.bean.goodsdetail;

import java.util.List;

import lombok.Data;

/**
 * 商品详情里的一组评论（讨论区或商品评价）：标题和前几条
 */
@Data
public class GoodsCommentInfoBean {

    private String title;
    private List<CommentItemBean> infoList;
}
