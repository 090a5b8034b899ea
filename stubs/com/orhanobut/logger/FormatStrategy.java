// Replacement for orhanobut Logger (not served): lays out one message for android.util.Log.
package com.orhanobut.logger;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
