/*
 * Records one push click: its text, type and parameter, the click time as a long, and the user,
 * app and OS ids as ints. Lombok adds a no-arg constructor next to the eight-argument one that
 * sets every field.
 */
package com.miremex.common.bean.usercenter.message;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一次推送消息点击的记录，攒够后上传（pushMessageClick）。osType 1 为 Android
 */
@Data
@NoArgsConstructor
public class PushMessageInfo {

    private String pushTitle;
    private String pushContent;
    private String pushType;
    private String pushParam;
    private long clickTime;
    private int userId;
    private int appId;
    private int osType;

    /**
     * The arguments follow field order exactly; swapping the string pairs or the int ids still
     * compiles, because they share types.
     */
    public PushMessageInfo(String pushTitle, String pushContent, String pushType, String pushParam, long clickTime, int userId, int appId, int osType) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushType = pushType;
        this.pushParam = pushParam;
        this.clickTime = clickTime;
        this.userId = userId;
        this.appId = appId;
        this.osType = osType;
    }
}
