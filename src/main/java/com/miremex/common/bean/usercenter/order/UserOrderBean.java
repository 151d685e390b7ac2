/*
 * One page of a user's orders. Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.miremex.common.bean.usercenter.order;

import java.util.List;

import lombok.Data;

@Data
public class UserOrderBean {

    private int pageIndex;
    private int maxPage;
    private List<UserOrderItemBean> orderList;

}
