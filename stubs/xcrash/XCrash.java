// Stand-in for xCrash (outside SDK, not served): no native catcher runs on the host; init keeps the tombstone folder that TombstoneManager reads.
package xcrash;

import android.content.Context;

public class XCrash {
    static String logDir;

    /**
     * Installs no catcher and always returns 0, unlike xCrash, which can return an error code.
     */
    public static synchronized int init(Context context, InitParameters params) {
        logDir = params.logDir != null ? params.logDir : context.getFilesDir() + "/tombstones";
        return 0;
    }

    public static class InitParameters {
        String logDir;

        /**
         * Setters other than setLogDir drop their argument, so the callbacks given here never run,
         * unlike in xCrash.
         */
        public InitParameters setAppVersion(String appVersion) { return this; }
        public InitParameters setLogDir(String logDir) { this.logDir = logDir; return this; }
        public InitParameters setJavaLogcatMainLines(int lines) { return this; }
        public InitParameters setJavaDumpFds(boolean dump) { return this; }
        public InitParameters setJavaDumpNetworkInfo(boolean dump) { return this; }
        public InitParameters setJavaDumpAllThreads(boolean dump) { return this; }
        public InitParameters setJavaCallback(ICrashCallback callback) { return this; }
        public InitParameters setNativeLogcatMainLines(int lines) { return this; }
        public InitParameters setNativeDumpElfHash(boolean dump) { return this; }
        public InitParameters setNativeDumpFds(boolean dump) { return this; }
        public InitParameters setNativeDumpMap(boolean dump) { return this; }
        public InitParameters setNativeDumpNetwork(boolean dump) { return this; }
        public InitParameters setNativeDumpAllThreads(boolean dump) { return this; }
        public InitParameters setNativeCallback(ICrashCallback callback) { return this; }
        public InitParameters setAnrLogcatMainLines(int lines) { return this; }
        public InitParameters setAnrDumpFds(boolean dump) { return this; }
        public InitParameters setAnrDumpNetwork(boolean dump) { return this; }
        public InitParameters setAnrCallback(ICrashCallback callback) { return this; }
    }
}
