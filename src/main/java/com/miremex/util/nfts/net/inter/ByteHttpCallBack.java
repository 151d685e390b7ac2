/*
 * Callback for a request whose successful body arrives as raw bytes, while a failure carries no
 * detail.
 */
package com.miremex.util.nfts.net.inter;

public interface ByteHttpCallBack {

    void onSuccess(byte[] bytes);

    void onFailure();
}
