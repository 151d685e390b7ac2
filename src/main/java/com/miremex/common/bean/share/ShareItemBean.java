/*
 * Lombok data holder whose all-args constructor takes the platform type, display name and icon
 * resource id, in that order.
 */
package com.miremex.common.bean.share;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 分享面板里的一个平台：平台类型（ShareUtil.PLATFORM_*）、名称和图标
 */
@Data
@AllArgsConstructor
public class ShareItemBean {

    private int sharePlatformType;
    private String shareName;
    private int shareIconRes;
}
