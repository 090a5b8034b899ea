package com.dc.hwsj;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default handler for uncaught exceptions: it writes each crash to a file under the app's files
 * dir (crash/crash-<time>.log), logs it, then hands it on to the handler that was installed
 * before, which ends the process.
 */
public class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtCrashHandler";
    private static final UncaughtCrashHandler instance = new UncaughtCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    private UncaughtCrashHandler() {
    }

    public static UncaughtCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // a second init keeps the handler found the first time
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        try {
            saveCrash(thread, ex);
        } catch (IOException e) {
            Log.e(TAG, "crash not saved", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrash(Thread thread, Throwable ex) throws IOException {
        if (!crashDir.isDirectory() && !crashDir.mkdirs()) {
            throw new IOException("can't create " + crashDir);
        }
        Date now = new Date();
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now);
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, "crash-" + time + ".log")))) {
            writer.println(now + " thread " + thread.getName());
            ex.printStackTrace(writer);
        }
    }
}
