/*
 * The same envelope as BaseObjectResBean, without a data field.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 只关心返回码的接口返回：{"code":200,"message":".."}
 */
@Data
public class BaseResponseBean {
    private int code;
    private String message;
}
