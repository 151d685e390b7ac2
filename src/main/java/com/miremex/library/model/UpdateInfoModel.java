/*
 * Lombok @Data bean holding the update text and a download URL.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 新版本信息
 */
@Data
public class UpdateInfoModel {
    private String UpdateInfo;
    private String DownloadUrl;
}
