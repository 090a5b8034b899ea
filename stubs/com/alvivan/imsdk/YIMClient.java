// Stand-in for the YIM voice-chat SDK (outside SDK, not served): no voice server is reachable, so login fails; recording writes a silent WAV file in the cache dir, download copies from a URL and playback checks the file.
package com.alvivan.imsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvivan.imsdk.callback.YIMEventCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A single shared client whose callbacks all run by a post to the main looper. Login always fails
 * with code 10, logout always succeeds, and playback only checks that the file exists. Recording
 * allows one start and stop pair at a time, guarded by recordStart, which is -1 when idle.
 * Stopping writes a silent 8 kHz 16-bit mono WAV of the elapsed length to the cache dir, named by
 * a counter, and reports its length in rounded seconds. Downloads run on a new thread and report
 * code 23 with an empty path on any failure.
 */
public class YIMClient {
    private static final int ERROR_NOT_REACHABLE = 10;
    private static final int ERROR_BUSY = 20;
    private static final int ERROR_NOT_RECORDING = 21;
    private static final int ERROR_FILE = 22;
    private static final int ERROR_DOWNLOAD = 23;
    private static final int SAMPLE_RATE = 8000;
    private static final YIMClient INSTANCE = new YIMClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long recordStart = -1;
    private long lastRequestId;

    public static YIMClient getInstance() {
        return INSTANCE;
    }

    /** On Android java.io.tmpdir is the app's cache dir. */
    private static File cacheDir() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /** The app's key, secret and server zone; no voice server is reached with them here. */
    public void init(Activity activity, String appKey, String secretKey, int serverZone) {
    }

    public void login(String userId, String token, String extra, YIMEventCallback.ResultCallback<String> callback) {
        mainHandler.post(() -> callback.onFailed(ERROR_NOT_REACHABLE, userId));
    }

    public void login(String userId, String token, String extra, int mode, long timeout, YIMEventCallback.ResultCallback<String> callback) {
        login(userId, token, extra, callback);
    }

    public void logout(YIMEventCallback.OperationCallback callback) {
        mainHandler.post(callback::onSuccess);
    }

    public synchronized MessageSendStatus startAudioSpeech(boolean translate) {
        if (recordStart >= 0) {
            return new MessageSendStatus(ERROR_BUSY);
        }
        recordStart = SystemClock.elapsedRealtime();
        return new MessageSendStatus(0);
    }

    public synchronized void cancleAudioMessage() {
        recordStart = -1;
    }

    public void stopAudioSpeech(YIMEventCallback.AudioMsgEventCallback callback) {
        long millis;
        long requestId;
        synchronized (this) {
            if (recordStart < 0) {
                mainHandler.post(() -> callback.onStopAudioSpeechStatus(ERROR_NOT_RECORDING, null));
                return;
            }
            millis = SystemClock.elapsedRealtime() - recordStart;
            recordStart = -1;
            requestId = ++lastRequestId;
        }
        File file = new File(cacheDir(), "yim_" + requestId + ".wav");
        try {
            writeSilentWav(file, millis);
        } catch (IOException e) {
            mainHandler.post(() -> callback.onStopAudioSpeechStatus(ERROR_FILE, null));
            return;
        }
        SpeechMessageInfo info = new SpeechMessageInfo(file, (int) ((millis + 500) / 1000), requestId);
        mainHandler.post(() -> callback.onStopAudioSpeechStatus(0, info));
    }

    /** 16-bit mono PCM at 8 kHz, all samples zero. */
    private static void writeSilentWav(File file, long millis) throws IOException {
        int dataSize = (int) (millis * SAMPLE_RATE / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        }
    }

    public void downloadFileByUrl(String url, String savePath, int fileType, YIMEventCallback.DownloadByUrlCallback callback) {
        new Thread(() -> {
            File target = savePath == null || savePath.isEmpty()
                    ? new File(cacheDir(), "dl_" + Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1))
                    : new File(savePath);
            int code = 0;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() != 200) {
                    throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException | RuntimeException e) {
                target.delete();
                code = ERROR_DOWNLOAD;
            }
            final int errorCode = code;
            final String path = code == 0 ? target.getAbsolutePath() : "";
            mainHandler.post(() -> callback.onDownloadByUrl(errorCode, url, path, fileType));
        }).start();
    }

    /** Nothing is heard here: playing a local file ends at once, or fails when it does not exist. */
    public void startPlayAudio(String path, YIMEventCallback.ResultCallback<String> callback) {
        boolean exists = path != null && new File(path).isFile();
        mainHandler.post(() -> {
            if (exists) {
                callback.onSuccess(path);
            } else {
                callback.onFailed(ERROR_FILE, path);
            }
        });
    }

    public void stopPlayAudio() {
    }

    public static class MessageSendStatus {
        private final int errorCode;

        MessageSendStatus(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
