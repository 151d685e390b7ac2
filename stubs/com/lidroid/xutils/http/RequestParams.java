// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): the form fields of a
// request, sent url-encoded in the body.
package com.lidroid.xutils.http;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final FormBody.Builder body = new FormBody.Builder();

    /**
     * A null value is sent as an empty field.
     */
    public void addBodyParameter(String name, String value) {
        body.add(name, value == null ? "" : value);
    }

    public RequestBody toRequestBody() {
        return body.build();
    }
}
