/*
 * Plain holder for an old-style server reply; Lombok @Data generates its getters and setters.
 */
package com.miremex.data.net.bean;

import lombok.Data;

/**
 * 旧接口通用的返回结构：code 为结果码，message 为提示，data 为附带的数据
 */
@Data
public class BaseNetDataObjectBean {

    private int code;
    private String message;
    private Object data;
}
