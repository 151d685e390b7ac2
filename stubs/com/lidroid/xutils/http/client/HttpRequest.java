// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): holds the request
// method enum; only POST is sent by the callers.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
