// Stand-in for xCrash (outside SDK, not served): the tombstone files in the folder given to XCrash.init, told apart by their suffix.
package xcrash;

import java.io.File;

public class TombstoneManager {

    public static File[] getAllTombstones() {
        File[] files = XCrash.logDir == null ? null : new File(XCrash.logDir).listFiles((dir, name) -> name.endsWith(".xcrash"));
        return files == null ? new File[0] : files;
    }

    public static boolean isJavaCrash(File file) {
        return file.getName().endsWith(".java.xcrash");
    }

    public static boolean isNativeCrash(File file) {
        return file.getName().endsWith(".native.xcrash");
    }

    public static boolean isAnr(File file) {
        return file.getName().endsWith(".anr.xcrash");
    }

    public static boolean deleteTombstone(File file) {
        return file.delete();
    }
}
