// Stand-in for the YIM voice-chat SDK (outside SDK, not served): the recorded voice message, as a local file.
package com.alvivan.imsdk;

import java.io.File;

public class SpeechMessageInfo {
    private final File file;
    private final int duration;
    private final long requestId;

    SpeechMessageInfo(File file, int duration, long requestId) {
        this.file = file;
        this.duration = duration;
        this.requestId = requestId;
    }

    /** No voice server is reachable, so the message is only "sent" to its local file. */
    public String getDownloadURL() {
        return file.toURI().toString();
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return file.length();
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    public long getRequestID() {
        return requestId;
    }
}
