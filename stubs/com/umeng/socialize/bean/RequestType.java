// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the kind
// of service asked of UMServiceFactory.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
