package com.miremex.library.net.interceptor.chuck.data;

/**
 * 一次被记录的HTTP请求。本项目没有记录请求的拦截器，所以目前不带任何数据
 */
public class HttpTransaction {
}
