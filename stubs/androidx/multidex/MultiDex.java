// Stand-in for androidx.multidex MultiDex (outside SDK, not served): a replacement over the Android API; the platform loads every dex file itself (API 21+), so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
