/*
 * Wraps a native logging library behind one eagerly created instance. init loads and initializes
 * the library, and only a zero result from that step enables write, writeln and flush; until then
 * each of them logs a warning and returns -1.
 */
package com.dc.ee.mtaihang;

import android.util.Log;

public class TaiHangLog {
    private static final TaiHangLog instance = new TaiHangLog();
    private static final String TAG = TaiHangLog.class.getSimpleName();
    /**
     * Set only by a successful init and never cleared, so a later failed init call does not
     * disable logging once it has worked.
     */
    private boolean initNativeLibOk = false;

    private TaiHangLog() {
    }

    /**
     * Returns 0 on success, -1 if the library cannot be loaded, -2 if nativeLogInit returns
     * nonzero, and -3 if it throws.
     */
    public int init(String sysDir, String logPrefix, long maxLogLen) {
        try {
            System.loadLibrary("mtaihang");
            try {
                if (nativeLogInit(sysDir, logPrefix, maxLogLen) == 0) {
                    this.initNativeLibOk = true;
                    return 0;
                }
                Log.e(TAG, "init: nativeLogInit failed");
                return -2;
            } catch (Throwable e) {
                Log.e(TAG, "init: nativeLogInit got a exception", e);
                return -3;
            }
        } catch (Throwable e2) {
            Log.e(TAG, "init: error while load library", e2);
            return -1;
        }
    }

    /**
     * The public overloads are synchronized on the instance, so native writes and flushes from
     * different threads do not interleave; newLine is 0 for write and 1 for writeln.
     */
    public synchronized int write(String methodSig, String msg) {
        return write(methodSig, msg, 0);
    }

    public synchronized int writeln(String methodSig, String msg) {
        return write(methodSig, msg, 1);
    }

    public synchronized int write(String methodSig, byte[] bytes) {
        return write(methodSig, bytes, 0);
    }

    public synchronized int writeln(String methodSig, byte[] bytes) {
        return write(methodSig, bytes, 1);
    }

    /**
     * Once initialized, the native result is returned unchanged.
     */
    private int write(String methodSig, String msg, int newLine) {
        if (!this.initNativeLibOk) {
            Log.w(TAG, "write: initNativeLibOk is false");
            return -1;
        }
        return nativeLog(methodSig, msg, newLine);
    }

    private int write(String methodSig, byte[] bytes, int newLine) {
        if (!this.initNativeLibOk) {
            Log.w(TAG, "write: initNativeLibOk is false");
            return -1;
        }
        return nativeLog(methodSig, bytes, newLine);
    }

    public synchronized int flush() {
        if (!this.initNativeLibOk) {
            Log.w(TAG, "write: initNativeLibOk is false");
            return -1;
        }
        return nativeLogFlush();
    }

    private static native int nativeLog(String methodSig, String msg, int newLine);

    private static native int nativeLog(String methodSig, byte[] bytes, int newLine);

    private static native int nativeLogFlush();

    private static native int nativeLogInit(String sysDir, String logPrefix, long maxLogLen);

    public static TaiHangLog getInstance() {
        return instance;
    }

    public boolean isInitNativeLibOk() {
        return this.initNativeLibOk;
    }
}
