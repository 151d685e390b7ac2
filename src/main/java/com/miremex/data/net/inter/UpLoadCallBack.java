package com.miremex.data.net.inter;

/**
 * 上传图片的回调
 */
public interface UpLoadCallBack {

    /**
     * @param url 上传后图片的地址
     */
    void onSuccess(String url);

    void onError(String msg);

    /**
     * @param progress 0-100
     * @param total    文件总大小
     */
    void inProgress(int progress, long total);
}
