/*
 * Describes one open group by id, leader avatar and name, missing member count and countdown.
 */
package com.miremex.common.bean.goodsdetail;

import lombok.Data;

/**
 * 一个正在拼的团：团长、还差几人、剩余秒数
 */
@Data
public class GroupItemBean {

    private String groupId;
    private String headImage;
    private String nickName;
    private int remainCount;
    private int countDown;  // 剩余秒数
}
