// Stand-in for the Tencent MTA analytics SDK (not served by any registry): the report strategy
// handed to StatConfig.setStatSendStrategy.
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}
