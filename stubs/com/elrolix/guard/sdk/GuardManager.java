// Stand-in for the Elrolix guard SDK (outside SDK, not served): it keeps the key it is started with and guards nothing.
package com.elrolix.guard.sdk;

import android.content.Context;

public final class GuardManager {
    private static final GuardManager instance = new GuardManager();

    private String guardKey;

    public static GuardManager getInstance() {
        return instance;
    }

    public void initGuard(Context context, String guardKey) {
        this.guardKey = guardKey;
    }
}
