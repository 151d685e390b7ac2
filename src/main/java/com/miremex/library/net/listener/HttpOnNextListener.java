/*
 * Base for request callbacks. Subclasses must implement onNext; onError by default only passes the
 * error to DebugUtil.e, and onComplete does nothing.
 */
package com.miremex.library.net.listener;

import com.miremex.library.DebugUtil;

/**
 * 请求结果回调，都在主线程。成功时先onNext再onComplete，失败时只回调onError
 */
public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
        DebugUtil.e("HttpOnNextListener", "onError:" + e);
    }

    public void onComplete() {
    }
}
