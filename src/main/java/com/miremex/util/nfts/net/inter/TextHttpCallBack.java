/*
 * Reports the result of a text request: the response string on success, or a failure with no
 * details.
 */
package com.miremex.util.nfts.net.inter;

public interface TextHttpCallBack {

    void onSuccess(String result);

    void onFailure();
}
