// Stand-in for the Adjust SDK (outside SDK, not served): whether the app runs in mainland China, which the SDK's caller sets.
package com.adjust.sdk;

public class Util {
    public static boolean isChineseMainland;
}
