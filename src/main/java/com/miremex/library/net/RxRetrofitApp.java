/*
 * Keeps the Application in a static field so network code can reach it; getApplication returns
 * null until init has run.
 */
package com.miremex.library.net;

import android.app.Application;

/**
 * 网络层的全局设置，在Application.onCreate里初始化
 */
public class RxRetrofitApp {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
