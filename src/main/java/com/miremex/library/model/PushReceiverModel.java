/*
 * Lombok @Data bean; pushType is an int, while pushParam and infoid are strings.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 推送消息附带的参数（JPush extras的JSON）
 */
@Data
public class PushReceiverModel {
    private int pushType;
    private String pushParam;
    private String infoid;
}
