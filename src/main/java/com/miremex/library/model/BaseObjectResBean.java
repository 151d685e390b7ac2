/*
 * Generic envelope for new-API responses; T is the type that data is parsed into.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 新接口的返回：{"code":200,"message":"..","data":..}，code为200表示成功
 */
@Data
public class BaseObjectResBean<T> {
    private int code;
    private String message;
    private T data;
}
