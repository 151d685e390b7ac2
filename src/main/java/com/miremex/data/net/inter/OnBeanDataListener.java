/*
 * Abstract class so onMessage can carry an empty body; the other four methods must be implemented.
 */
package com.miremex.data.net.inter;

/**
 * 单个对象类请求的回调。每次请求结束后都会回调 onComplete。
 * onMessage 只在服务端返回提示信息时回调，不需要的可以不实现。
 */
public abstract class OnBeanDataListener<T> {

    public abstract void onSuccess(T t);

    public abstract void onEmpty();

    public abstract void onTimeout();

    public void onMessage(String message) {
    }

    public abstract void onComplete();
}
