/*
 * Data holder whose summary row expands into a titled list of ServiceItemBean entries; Lombok
 * generates the getters and setters.
 */
package com.miremex.common.bean.goodsdetail;

import java.util.List;

import lombok.Data;

/**
 * 商品详情里的一行更多信息：短标题、内容（HTML），点开后显示 detailTitle 和 infoList
 */
@Data
public class MoreInfoBean {

    private String shortTitle;
    private String content;
    private String detailTitle;
    private List<ServiceItemBean> infoList;
}
