// Stand-in for the Umeng feedback SDK (not served by any registry): its feedback screen can't be
// had here, so startFeedbackActivity opens nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
