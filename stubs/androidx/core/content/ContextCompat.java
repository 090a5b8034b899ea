// Stand-in for androidx.core ContextCompat (outside SDK, not served): a replacement over the Android API that asks the platform whether this process holds a permission, and reads a colour of the context's theme.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
