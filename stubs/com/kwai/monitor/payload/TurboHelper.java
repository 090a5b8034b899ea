// Stand-in for the Kuaishou channel reader (outside SDK, not served): this APK carries no Kuaishou channel.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }
}
