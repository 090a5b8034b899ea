// Stand-in for xCrash (outside SDK, not served): called with a crash's tombstone file.
package xcrash;

import java.io.File;

public interface ICrashCallback {
    void onCrash(File log, String emergency) throws Exception;
}
