// Stand-in for the Corona engine's runtime task (outside SDK, not served)
package com.ansca.corona;

public interface CoronaRuntimeTask {

    void executeUsing(CoronaRuntime runtime);
}
