/*
 * Lombok data holder of two int counts, each 0 until set.
 */
package com.miremex.common.bean.usercenter.message;

import lombok.Data;

/**
 * 未读消息数和新优惠券数（首页消息角标、用户中心角标）
 */
@Data
public class MessageCountBean {

    private int messageCount;
    private int couponCount;
}
