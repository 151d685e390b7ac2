/*
 * Serializable data holder with one field, the result description string.
 */
package com.miremex.common.bean.usercenter;

import java.io.Serializable;

import lombok.Data;

/**
 * 老接口的操作结果，strResultDescription 为说明（如失败原因）
 */
@Data
public class AppResultBean implements Serializable {

    private String strResultDescription;
}
