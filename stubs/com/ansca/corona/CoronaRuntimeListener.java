// Stand-in for the Corona engine's runtime listener (outside SDK, not served)
package com.ansca.corona;

public interface CoronaRuntimeListener {

    void onLoaded(CoronaRuntime runtime);

    void onStarted(CoronaRuntime runtime);

    void onSuspended(CoronaRuntime runtime);

    void onResumed(CoronaRuntime runtime);

    void onExiting(CoronaRuntime runtime);
}
