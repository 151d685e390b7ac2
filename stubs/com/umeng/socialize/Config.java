// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): switches
// the app sets; nothing reads them.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
    public static boolean isJumptoAppStore = false;
}
