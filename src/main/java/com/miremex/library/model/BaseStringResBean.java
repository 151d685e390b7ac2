/*
 * An envelope like BaseObjectResBean, with data fixed to a String.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * data为字符串的接口返回（如上传图片后的图片地址）
 */
@Data
public class BaseStringResBean {
    private int code;
    private String message;
    private String data;
}
