/*
 * Puts a logging step in front of whatever default uncaught-exception handler was set before the
 * call. The stack trace is logged through DebugUtil first. The earlier handler, if there is one,
 * then receives the same thread and throwable, so its reporting and the end of the process still
 * happen.
 */
package com.miremex.common.util;

import android.util.Log;

import com.miremex.common.GlobalContext;
import com.miremex.library.DebugUtil;

/**
 * 崩溃记录：未捕获的异常先记入日志，再交给原来的处理器(腾讯分析的崩溃上报)
 */
public class MTACrashModule {

    public static void initMtaCrashModule(GlobalContext globalContext) {
        // The earlier handler is captured before it is replaced so it stays reachable. Calling
        // this method again wraps the previous wrapper, and each crash is then logged once for
        // every call.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                DebugUtil.e("MTACrashModule", Log.getStackTraceString(throwable));
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
