/*
 * Lombok @Data bean; both times are strings, not parsed dates.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 用户兑换的优惠券
 */
@Data
public class UserExChangeModel {
    private String GiftName;
    private String ExchangeTime;
    private String EndTime;
}
