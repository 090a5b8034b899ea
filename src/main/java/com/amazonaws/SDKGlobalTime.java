/*
 * Holds one process-wide time offset in a volatile static, so every thread sees the latest write.
 */
package com.amazonaws;

public class SDKGlobalTime {
    private static volatile int globalTimeOffset;

    public static int getGlobalTimeOffset() {
        return globalTimeOffset;
    }

    public static void setGlobalTimeOffset(int i) {
        globalTimeOffset = i;
    }
}
