/*
 * Holds both prices as doubles, a section title and the open groups as GroupItemBean entries.
 */
package com.miremex.common.bean.goodsdetail;

import java.util.List;

import lombok.Data;

/**
 * 拼团信息：拼团价、单独购买价和正在拼的团
 */
@Data
public class GroupBuyInfoBean {

    private double groupBuyPrice;
    private double singleBuyPrice;
    private String title;
    private List<GroupItemBean> infoList;
}
