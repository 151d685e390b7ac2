/*
 * Lombok @Data bean with two independent int counters.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 未读消息数：系统消息和个人消息
 */
@Data
public class MessageModel {
    private int SystemMessageCount;
    private int MineMessageCount;
}
