/*
 * Adds the page index and an API version number to the identity fields filled from the Context in
 * the constructor.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 首页（HomePageShowV3）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HomeShowPostBean extends BasePostBean {

    private int pageIndex;
    private int apiVersion;

    public HomeShowPostBean(Context context) {
        super(context);
    }
}
