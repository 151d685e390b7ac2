// Stand-in for the Tencent MTA analytics SDK (not served by any registry): the settings are
// taken and not used, as nothing is collected or sent.
package com.tencent.stat;

public class StatConfig {

    public static void setDebugEnable(boolean debug) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }
}
