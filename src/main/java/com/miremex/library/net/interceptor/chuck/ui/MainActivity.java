/*
 * Activity whose onCreate only sets the window title; it adds no content views.
 */
package com.miremex.library.net.interceptor.chuck.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * 请求记录页。本项目没有记录请求的拦截器，页面只有标题
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chuck");
    }
}
