// Stand-in for the Douyin channel reader (outside SDK, not served): this APK carries no Douyin channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
