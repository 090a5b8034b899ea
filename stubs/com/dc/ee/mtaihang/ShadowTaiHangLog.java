// Replacement for the native log library mtaihang (not in the project): TaiHangLog's four native methods, written from their callers (TaiHangLog, FileLogRepository), as a Robolectric shadow, since Robolectric hosts the app here
package com.dc.ee.mtaihang;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each text to the log folder's file {@code <methodSig>-<yyyy_MM_dd>} (the day in the
 * default time zone) as it is written, so nothing is buffered and a flush has nothing left to do.
 */
@Implements(TaiHangLog.class)
public class ShadowTaiHangLog {

    private static File logDir;

    /** Keeps the log folder (its caller makes it); -1 where it can't be written. */
    @Implementation
    protected static int nativeLogInit(String sysDir, String logPrefix, long maxLogLen) {
        File dir = new File(sysDir);
        if (!dir.isDirectory() || !dir.canWrite()) {
            return -1;
        }
        logDir = dir;
        return 0;
    }

    @Implementation
    protected static int nativeLog(String methodSig, String msg, int newLine) {
        return nativeLog(methodSig, msg.getBytes(StandardCharsets.UTF_8), newLine);
    }

    /** 0 once the bytes, and a line end where newLine is 1, are in the file; -1 on an I/O error. */
    @Implementation
    protected static int nativeLog(String methodSig, byte[] bytes, int newLine) {
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
        try (FileOutputStream out = new FileOutputStream(new File(logDir, methodSig + "-" + day), true)) {
            out.write(bytes);
            if (newLine == 1) {
                out.write('\n');
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int nativeLogFlush() {
        return 0;
    }
}
