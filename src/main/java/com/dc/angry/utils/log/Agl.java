/*
 * Static front for logging. Every public method fetches one shared ILogger and forwards its
 * arguments unchanged to the logger method of the same name. That logger is created lazily as a
 * ConsoleLog on first use. dLazy is the one method that reshapes its input before forwarding.
 */
package com.dc.angry.utils.log;

import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.utils.log.api.ILogger;

public final class Agl {

    /**
     * Stays null until the first getLogger call, and is never reassigned in this class after that.
     */
    private static ILogger sLogger;

    public static void d(String message, Object... args) {
        getLogger().d(message, args);
    }

    public static void dLazy(Func0<String> lazy){
        // The supplier runs only if the logger invokes the loader, so building the text costs
        // nothing when the logger skips it; the empty array means no format arguments.
        getLogger().d(()-> new Tuple2<>(lazy.call(), new Object[0]));
    }

    public static void e(String message, Object... args) {
        getLogger().e(message, args);
    }

    public static void i(String message, Object... args) {
        getLogger().i(message, args);
    }

    public static boolean isDebugMode() {
        return getLogger().isDebugMode();
    }

    public static void lm(Object... object) {
        getLogger().lm(object);
    }

    public static void toggleDebugMode(Boolean isDebugMode) {
        getLogger().toggleDebugMode(isDebugMode);
    }

    public static void toggleSystemLog(Boolean isLogEnabled) {
        getLogger().toggleSystemLog(isLogEnabled);
    }

    public static void w(String message, Object... args) {
        getLogger().w(message, args);
    }

    public static void d(Func0<Tuple2<String, Object[]>> loader) {
        getLogger().d(loader);
    }

    public static void e(Func0<Tuple2<String, Object[]>> loader) {
        getLogger().e(loader);
    }

    private static ILogger getLogger() {
        // Checked once without the lock for the common path and again inside it, so two threads
        // racing on the first call still create only one ConsoleLog.
        if (sLogger == null) {
            synchronized (Agl.class) {
                if (sLogger == null) {
                    sLogger = new ConsoleLog();
                }
            }
        }
        return sLogger;
    }

    public static void i(Func0<Tuple2<String, Object[]>> loader) {
        getLogger().i(loader);
    }

    public static void lm(String message, Object... args) {
        getLogger().lm(message, args);
    }

    public static void w(Func0<Tuple2<String, Object[]>> loader) {
        getLogger().w(loader);
    }

    public static void lm(ILogger.P level, String message, Object... args) {
        getLogger().lm(level, message, args);
    }

}
