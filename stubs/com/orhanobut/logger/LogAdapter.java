// Replacement for orhanobut Logger (not served): where Logger hands a formatted message.
package com.orhanobut.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
