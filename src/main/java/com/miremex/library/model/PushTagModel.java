/*
 * Lombok @Data bean pairing a display name with its menu URL.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 可订阅的推送标签（GetPushTagListQuery）
 */
@Data
public class PushTagModel {
    private String MenuName;
    private String MenuUrl;
}
