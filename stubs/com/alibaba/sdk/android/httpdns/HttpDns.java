// Stand-in for the Alibaba Cloud HTTPDNS SDK (not served by any registry): no resolver is set
// up, host names resolve through the system as usual.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    private static final HttpDns service = new HttpDns();

    public static HttpDns getService(Context context, String accountId) {
        return service;
    }
}
