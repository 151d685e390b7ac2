/*
 * Lombok data holder with one field, the optional tips string.
 */
package com.miremex.common.bean.usercenter;

import lombok.Data;

/**
 * 确认收货（receiptOrder）的结果，tips 不为空时提示用户
 */
@Data
public class ReceiptOrderBean {

    private String tips;
}
