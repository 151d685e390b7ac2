/*
 * Wraps a single boolean result flag, with Lombok-generated accessors and equality.
 */
package com.miremex.bean.response;

import lombok.Data;

/**
 * 老接口的结果：{"bool":true}
 */
@Data
public class Response {

    private boolean bool;
}
