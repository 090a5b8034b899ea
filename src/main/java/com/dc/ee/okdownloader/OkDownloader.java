/*
 * Downloads a URL into a file through one shared OkHttpClient, reporting progress, success or a
 * typed failure to a listener. download checks the target directory synchronously, then enqueues
 * the request, and the response callback streams the body into the file in buffer-sized chunks.
 * The returned OnDownloadCancel only sets a flag that the copy loop checks before each read, so
 * cancelling stops the transfer at the next chunk boundary. Every failure reaches the listener as
 * a DownloadEx whose FailedReason names the stage that failed.
 */
package com.dc.ee.okdownloader;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkDownloader {
    private static OkDownloader okDownloader;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public interface OnDownloadCancel {
        void cancel();
    }

    public interface OnDownloadListener {
        void onDownloadFailed(DownloadEx downloadEx);

        void onDownloadSuccess(String path);

        void onDownloading(long downloaded, long total);
    }

    private OkDownloader() {
    }

    /**
     * Created lazily on first call and reused afterwards, so all downloads share one OkHttpClient.
     */
    public static OkDownloader get() {
        if (okDownloader == null) {
            okDownloader = new OkDownloader();
        }
        return okDownloader;
    }

    /**
     * A cancel handle is returned even on early failure. Those early failures reach the listener
     * synchronously on the caller's thread, while everything after enqueue runs on an OkHttp
     * callback thread.
     */
    public OnDownloadCancel download(final String dir, final String name, String url, final int bufferSize, final OnDownloadListener listener) {
        // An AtomicBoolean lets the anonymous handle set a flag the response callback reads.
        final AtomicBoolean isCancel = new AtomicBoolean(false);
        OnDownloadCancel onDownloadCancel = new OnDownloadCancel() {
            @Override
            public final void cancel() {
                isCancel.set(true);
            }
        };
        // dir must already exist as a directory; only folders inside it are ever created.
        if (!new File(dir).isDirectory()) {
            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.DIRECTORY_NOT_A_DIRECTORY));
            return onDownloadCancel;
        }
        final File file = new File(dir, name);
        try {
            File parentFile = file.getParentFile();
            // name may contain subfolders: dir "/data/x" with name "a/b.zip" gives the parent
            // "/data/x/a", which mkdirs creates when absent. A parent that exists but is not a
            // directory fails.
            if (parentFile == null || !(parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.FAILED_TO_CREATE_DIRECTORY));
                return onDownloadCancel;
            }
            try {
                // Building the request throws for an unparseable URL, which the catch below
                // reports as FAILED_WHEN_INITIAL.
                Request request = new Request.Builder().url(url).build();
                this.okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override // okhttp3.Callback
                    public void onFailure(Call call, IOException e) {
                        listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.FAILED_WHEN_REQUEST, e));
                    }

                    @Override // okhttp3.Callback
                    public void onResponse(Call call, Response response) {
                        int code = response.code();
                        // Any status other than 200 fails, including a 206 partial response; 404
                        // gets its own reason.
                        if (code != 200) {
                            listener.onDownloadFailed(new DownloadEx(code == 404
                                    ? DownloadEx.FailedReason.CODE_404_CONTENT_NOT_FOUND
                                    : DownloadEx.FailedReason.CODE_NOT_404_BUT_ERROR));
                            Log.d("log_from_" + getClass().getName(), "onResponse: code = " + code);
                            response.close();
                            return;
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.NULL_RESPONSE_BODY));
                            return;
                        }
                        // buffer sizes outside 4 KB..4 MB fall back to 1 MB
                        byte[] buffer = new byte[bufferSize < 4096 || bufferSize > 4194304 ? 1048576 : bufferSize];
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        try {
                            inputStream = body.byteStream();
                            // OkHttp gives -1 when the length is unknown, and that value is passed
                            // to onDownloading as the total.
                            long contentLength = body.contentLength();
                            // Opening the stream truncates any existing file with the same name.
                            outputStream = new FileOutputStream(file);
                            long downloaded = 0L;
                            // The flag is checked before each read, so at most one more chunk is
                            // written after cancel is called; onDownloading fires after every
                            // chunk with the running total.
                            while (!isCancel.get()) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                                downloaded += read;
                                listener.onDownloading(downloaded, contentLength);
                            }
                            // The outcome depends on the flag, not on reaching end of stream, so a
                            // cancel that arrives just after the last read is still reported as
                            // DOWNLOAD_CANCELLED.
                            if (isCancel.get()) {
                                listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.DOWNLOAD_CANCELLED));
                            } else {
                                listener.onDownloadSuccess(file.getAbsolutePath());
                            }
                        } catch (FileNotFoundException e) {
                            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.FAILED_TO_CREATE_FILE, e));
                        } catch (SecurityException e) {
                            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.SECURITY_FAILED, e));
                        } catch (Exception e) {
                            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.FAILED_WHEN_DOWNLOADING, e));
                        } finally {
                            // Both streams are closed whatever the outcome; close failures are
                            // only printed.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                return onDownloadCancel;
            } catch (Exception e) {
                listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.FAILED_WHEN_INITIAL, e));
                return onDownloadCancel;
            }
        } catch (SecurityException e2) {
            listener.onDownloadFailed(new DownloadEx(DownloadEx.FailedReason.SECURITY_FAILED, e2));
            return onDownloadCancel;
        }
    }

    public static class DownloadEx extends RuntimeException {
        /**
         * The stage at which the download failed; getMessage combines it with the wrapped cause.
         */
        final FailedReason reason;

        public enum FailedReason {
            FAILED_WHEN_INITIAL("failed to create OkHttpClient request"),
            FAILED_WHEN_REQUEST("failed when request"),
            FAILED_WHEN_DOWNLOADING("failed when downloading content"),
            DOWNLOAD_CANCELLED("download been canceled"),
            DIRECTORY_NOT_A_DIRECTORY("saving path not exists OR not a directory"),
            FAILED_TO_CREATE_DIRECTORY("failed to create directory"),
            FAILED_TO_CREATE_FILE("failed to create file"),
            SECURITY_FAILED("file or directory operates failed due to security check"),
            CODE_404_CONTENT_NOT_FOUND("HTTP 404 Not Found"),
            CODE_NOT_404_BUT_ERROR("HTTP ERROR(not 404)"),
            NULL_RESPONSE_BODY("null response body");
            
            private String reasonString;

            FailedReason(String reasonString) {
                this.reasonString = reasonString;
            }

            public String getReasonString() {
                return this.reasonString;
            }
        }

        @Override // java.lang.Throwable
        public String getMessage() {
            // For example, FAILED_WHEN_REQUEST wrapping an IOException with the message "timeout"
            // yields "Failed Reason: FAILED_WHEN_REQUEST failed when request, Internal Reason:
            // java.io.IOException: timeout"; without a cause, the internal part reads "null".
            return "Failed Reason: " + this.reason.toString() + " " + this.reason.getReasonString() + ", Internal Reason: " + super.getMessage();
        }

        DownloadEx(FailedReason reason, Throwable e) {
            super(e);
            this.reason = reason;
        }

        DownloadEx(FailedReason reason) {
            this.reason = reason;
        }

        public FailedReason getReason() {
            return this.reason;
        }
    }
}
