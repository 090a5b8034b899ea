/*
 * Downloads a file over HTTP by trying a sequence of base URLs in turn. download checks the
 * iterator and starts a thread that runs handle. handle takes the next prefix, joins it to the
 * relative url, and calls downloadVideo. A failed attempt or a malformed URL sends control back to
 * download for the next prefix. downloadVideo writes the body to a sibling temp file and renames
 * it onto the target only after the whole body is written. The listener runs on a worker thread,
 * except when the iterator is already empty at the first call.
 */
package com.dc.angry.plugin_ad_dc_inner_new.utils;

import android.content.Context;
import android.util.Log;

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
    public interface DownloadListener{
        void onSuccess();
        void onError(Exception e);
    }
    /**
     * Timeouts are given in seconds and apply separately to connecting and to each read, so 30
     * becomes 30000 ms for each.
     */
    private static void downloadVideo(URL url, File fileName, int DownloadTimeOutSeconds, DownloadListener listener){
        // The suffix is appended to the full path, so /cache/abc becomes /cache/abctemp beside the
        // target, and partial data never sits under the final name.
        File filePath = new File(fileName + "temp");
        int timeout = DownloadTimeOutSeconds;
        HttpURLConnection connection = null;

        try {
            Log.d("adTalk","file url: " + url + " - file name :" + filePath.getName());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout * 1000);
            connection.setReadTimeout(timeout * 1000);
            connection.connect();
            // Any status other than 200 is treated as a failure and reaches onError through the
            // catch below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Error
                throw new Exception("address not available");
            }
            int downloadsize = 0;
            try (InputStream connectionInputStream = new BufferedInputStream(connection.getInputStream(), 8192)) {
                Log.d("adTalk", "contentSize :" + connection.getContentLength());
                try (OutputStream connectionOutputStream = new FileOutputStream(filePath)) {
                    byte bytes[] = new byte[1024];
                    int length;
                    while ((length = connectionInputStream.read(bytes)) != -1) {
                        connectionOutputStream.write(bytes, 0, length);
                        downloadsize += length;
                        Log.d("adTalk", "downloadSuccess downloadsize:"+downloadsize);
                    }
                    connectionOutputStream.flush();
                }
            }

            Log.d("adTalk", "downloadSuccess url:"+url);
            Log.d("adTalk", "length :"+downloadsize);
            // A failed rename is reported as an error even though the bytes were downloaded, and
            // the temp file stays on disk.
            if(filePath.renameTo(fileName)){
                listener.onSuccess();
            }else{
                listener.onError(new Exception("file already exist, path:"+ fileName.getAbsolutePath()));
            }

        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(e);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        } finally {
            // The connection is released on every path, whether the download succeeded or failed.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Runs on the worker thread started by download and consumes exactly one prefix per attempt.
     */
    private static void handle(Context appContext, Iterator<String> prefix, String url, File fileName, int DownloadTimeOutSeconds, DownloadListener listener){

        String up = prefix.next();
        try{
            boolean prefixEndsWithSlash = up.endsWith("/");
            boolean urlStartsWithSlash = url.startsWith("/");
            URL urlInstance;
            if(prefixEndsWithSlash && urlStartsWithSlash){
                urlInstance = new URL(up + url.substring(1));
            }else if(!prefixEndsWithSlash && !urlStartsWithSlash){
                urlInstance = new URL(up + "/" + url);
            }else{
                urlInstance = new URL(up + url);
            }
            downloadVideo(
                urlInstance,
                fileName,
                DownloadTimeOutSeconds,
                new DownloadListener() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess();
                    }
                    @Override
                    public void onError(Exception e) {
                        // A failed attempt goes back into download, which either reports the final
                        // failure or starts a new thread with the next prefix.
                        download(appContext, prefix, url, fileName, DownloadTimeOutSeconds, listener);
                    }
                }
            );
        }catch (MalformedURLException e1) {
            // A prefix that cannot form a valid URL is skipped in the same way.
            download(appContext, prefix, url, fileName, DownloadTimeOutSeconds, listener);
        }
    }

    /**
     * The listener gets onError only after every prefix has been tried or when none is left.
     */
    public static void download(Context appContext, Iterator<String> prefix, String url, File fileName, int DownloadTimeOutSeconds, DownloadListener listener){

        if(!prefix.hasNext()){
            listener.onError(new Exception("download file fail"));
            return;
        }

        // Each attempt gets its own new thread, so a chain of failures creates one thread per
        // prefix tried.
        new Thread(()->{
            handle(appContext, prefix, url, fileName, DownloadTimeOutSeconds, listener);
        }).start();

    }
}
