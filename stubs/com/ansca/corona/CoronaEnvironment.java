// Stand-in for the Corona engine's environment (outside SDK, not served): the runtime listeners and what is running
package com.ansca.corona;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new CopyOnWriteArrayList<>();
    static CoronaActivity activity;
    static CoronaRuntime runtime;
    static Context applicationContext;

    private CoronaEnvironment() {
    }

    /** The listener hears every runtime that a CoronaActivity creates from now on. */
    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }

    /** The running CoronaActivity, or null when none is. */
    public static CoronaActivity getCoronaActivity() {
        return activity;
    }

    /** Whether the running script waits for a timer to fire. */
    public static boolean hasPendingTimers() {
        CoronaRuntime running = runtime;
        return running != null && running.hasPendingTimers();
    }

    /** The application context of the first CoronaActivity, or null before one was created. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
