// Stand-in for the Tencent HTTPDNS SDK (not served by any registry): init does nothing, host
// names resolve through the system as usual.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver instance = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
