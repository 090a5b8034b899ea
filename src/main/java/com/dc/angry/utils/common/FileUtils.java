/*
 * Saves an image stream into a folder under the shared Pictures directory, where gallery apps can
 * find it. saveToAlbum first settles the display name and MIME type. It then picks one of two
 * storage paths by API level, and both of them pass the bytes through copy. The input stream is
 * closed in the finally block. Each output stream is closed by try-with-resources.
 */
package com.dc.angry.utils.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the image into Pictures/folder of the shared storage and closes the stream. A name
     * that is only an extension (".png") gets the current time in milliseconds in front of it.
     * From Android 10 on the image goes through MediaStore, before that it is written as a file
     * (storage permission needed) and handed to the media scanner.
     */
    public static void saveToAlbum(InputStream in, Context context, String fileName, String folder) throws IOException {
        try {
            String displayName = fileName.startsWith(".") ? System.currentTimeMillis() + fileName : fileName;
            // The extension is the text after the last dot, so "photo.JPG" gives "jpg". With no
            // dot, lastIndexOf is -1 and the whole name is used.
            String extension = displayName.substring(displayName.lastIndexOf('.') + 1).toLowerCase();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // An unknown extension falls back to the generic image type, so the MediaStore row and
            // the scan still get a MIME type.
            if (mimeType == null) {
                mimeType = "image/*";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert gives null when the provider cannot create the row. That case is raised
                // as an IOException, so the caller sees it the same way as a failed write.
                if (uri == null) {
                    throw new IOException("MediaStore refused " + displayName);
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("can't create " + dir);
                }
                File file = new File(dir, displayName);
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                // The scan runs asynchronously and no callback is given, so this method can return
                // before the gallery has indexed the file.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            }
        } finally {
            FileIOUtils.close(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // openOutputStream may return null. Failing here stops a copy into nothing, and the
        // message tells this case apart from a failed read.
        if (out == null) {
            throw new IOException("no output stream");
        }
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
