/*
 * Builds directory and file paths for the app's log, crash, hotfix, download and picture folders.
 * It uses the external cache when it is writable and the internal cache otherwise. Each directory
 * getter goes through getCacheDirPath, which creates the directory and returns a path ending in
 * the separator, so callers append a file name directly. The context comes from Utils.getApp,
 * which must be ready before any call.
 */
package com.dc.angry.utils.common;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;

@SuppressWarnings("unused")
public class CachePathUtils {
    @SuppressWarnings("SpellCheckingInspection")
    public static final String DC_ROOT = "DCANGRY";
    private static final String DC_HOTFIX_ROOT = "Hotfix";
    private static final String DC_PICTURE_ROOT = "Picture";
    private static final String DC_DOWNLOAD_ROOT = "Download";
    private static final String DC_XCRASH_ROOT = "XCrash";

    public static final String DC_LOG_ROOT = "Log";
    public static final String DC_LOG_CACHE_ROOT = DC_LOG_ROOT + File.separator + "Cache";

    private CachePathUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Without the WRITE_EXTERNAL_STORAGE permission the internal cache is forced; otherwise the
     * overload's check of the external path decides.
     */
    private static String getCacheDirPath(String path) {
        return getCacheDirPath(path, !PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    public static String getCacheDirPath(String path, boolean isInternal) {
        // getExternalCachePath returns "" when external storage or permission is unavailable, so
        // an external request then falls back to the internal cache path.
        boolean useInternal = isInternal || getExternalCachePath().isEmpty();
        String cachePath = useInternal ? getInternalCachePath(path) : getExternalCachePath() + path + File.separator;
        File cacheDir = new File(cachePath);
        // A plain file at the directory's path is deleted first, since mkdirs cannot create a
        // directory over an existing file.
        if (cacheDir.exists() && cacheDir.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cachePath;
    }

    /**
     * The directory is the SD card root plus DCANGRY, for example root + "DCANGRY/", and it is
     * created before the path is returned.
     */
    public static String getCompanyRoot() {
        String companyRoot = SDCardUtils.getSDCardPathByEnvironment() + DC_ROOT + File.separator;
        //noinspection ResultOfMethodCallIgnored
        new File(companyRoot).mkdirs();
        return companyRoot;
    }

    public static String getLogDirPath() {
        return getCacheDirPath(DC_LOG_ROOT);
    }

    public static String getLogCacheDirPath() {
        return getCacheDirPath(DC_LOG_CACHE_ROOT);
    }

    public static String getCrashLogDirPath() {
        return getCacheDirPath(DC_XCRASH_ROOT);
    }


    private static Context getContext() {
        return Utils.getApp();
    }

    public static String getHotfixDirPath() {
        return getCacheDirPath(DC_HOTFIX_ROOT);
    }

    public static String getHotfixFilePath(String fileName) {
        return getHotfixDirPath() + fileName;
    }

    public static String getDownloadDirPath() {
        return getCacheDirPath(DC_DOWNLOAD_ROOT);
    }

    public static String getDownloadFilePath(String fileName) {
        return getDownloadFilePath(fileName, false);
    }

    public static String getDownloadFilePath(String fileName, boolean isTempFile) {
        // For example, "a.apk" with isTempFile true becomes the download directory followed by
        // "a.apk.temp".
        if (isTempFile) fileName = fileName + ".temp";
        return getDownloadDirPath() + fileName;
    }

    public static String getPicCacheDirPath() {
        return getCacheDirPath(DC_PICTURE_ROOT);
    }

    public static String getPicCacheFilePath(String fileName) {
        return getPicCacheDirPath() + fileName;
    }

    public static String getInternalFilePath() {
        return getContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    public static String getInternalCachePath(String path) {
        // For example, path "Log" gives the app cache directory followed by "/Log/".
        return getContext().getCacheDir().getAbsolutePath() + File.separator + path + File.separator;
    }

    public static String getExternalCachePath() {
        // getExternalCacheDir can still return null when both checks pass, and that also leads to
        // the empty result.
        if (SDCardUtils.isSDCardEnableByEnvironment() && PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            File cacheDir = getContext().getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath() + File.separator;
            }
        }
        return "";
    }

    public static String getUrlFromRes(int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + Utils.getApp().getPackageName() + "/" + resId;
    }
}
