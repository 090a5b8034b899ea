// Replacement for blankj utilcode (not served): FileIOUtils.readFile2String, handed on to the SDK's own FileIOUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    public static String readFile2String(File file) {
        return com.dc.angry.utils.common.FileIOUtils.readFile2String(file);
    }
}
