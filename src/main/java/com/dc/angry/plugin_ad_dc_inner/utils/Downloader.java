/*
 * Fetches a file over HTTP into a local file, trying a list of base URLs in turn. download takes
 * the next base from the iterator, appends the file name and calls downloadVideo. A failed attempt
 * (malformed URL, non-200 status or I/O error) recurses onto the next base, while the first
 * success reports onSuccess. When the iterator runs out, the listener gets an error built from a
 * string resource. All work runs synchronously on the calling thread.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

import android.content.Context;
import android.util.Log;

import com.dc.angry.plugin_ad_dc_inner.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

public class Downloader {

    public interface DownloadListener {
        void onSuccess();

        void onError(Exception err);
    }

    /**
     * Streams the response body into fileName, replacing any earlier contents, and reports once to
     * the listener; connect and read timeouts are 10 s each.
     */
    private static void downloadVideo(URL videoUrl, File fileName, final DownloadListener listener) {
        HttpURLConnection conn = null;
        try {
            Log.d("adTalk", "file url: " + videoUrl + " - file name :" + fileName.getName());
            conn = (HttpURLConnection) videoUrl.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            final int code = conn.getResponseCode();
            // Any status other than 200 is treated as failure and ends in onError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("address not available");
            }
            int totalSize = 0;
            InputStream stream = null;
            try {
                stream = new BufferedInputStream(conn.getInputStream(), 8192);
                Log.d("adTalk", "contentSize :" + conn.getContentLength());
                OutputStream output = null;
                try {
                    output = new FileOutputStream(fileName);
                    byte data[] = new byte[1024];
                    int count;
                    // Copies in 1 KB chunks until read returns -1 at end of stream; totalSize only
                    // feeds the log line below.
                    while ((count = stream.read(data)) != -1) {
                        totalSize += count;
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            Log.d("adTalk", "downloadSuccess url:" + videoUrl);
            Log.d("adTalk", "length :" + totalSize);
            listener.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(e);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        } finally {
            // Disconnect runs on success and failure alike, after the listener has been told.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Each call consumes one base URL, and the full URL is base plus fileName. For bases [A, B]
     * where A fails, A+fileName is tried, then B+fileName; if both fail, the resource message is
     * reported. Recursion depth grows by one for each failed base.
     */
    public static void download(Context context, Iterator<String> iterator, final String fileName, final File storeFile, final DownloadListener listener) {
        if (iterator.hasNext()) {
            String url = iterator.next();
            try {
                downloadVideo(new URL(url + fileName), storeFile, new DownloadListener() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Exception err) {
                        // A failure on this base moves on to the next one instead of reporting.
                        download(context, iterator, fileName, storeFile, listener);
                    }
                });
            } catch (MalformedURLException e) {
                // A malformed combined URL skips to the next base with no network attempt.
                download(context, iterator, fileName, storeFile, listener);
            }

        } else {
            // Reached only when every base has failed or the iterator was empty.
            String error = context.getResources().getString(R.string.download_failed);
            listener.onError(new Exception(error));
        }

    }
}
