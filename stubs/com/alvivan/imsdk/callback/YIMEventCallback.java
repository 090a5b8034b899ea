// Stand-in for the YIM voice-chat SDK (outside SDK, not served): the callbacks of the voice-chat calls.
package com.alvivan.imsdk.callback;

import com.alvivan.imsdk.SpeechMessageInfo;

public interface YIMEventCallback {
    interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(int errorCode, T result);
    }

    interface OperationCallback {
        void onSuccess();

        void onFailed(int errorCode);
    }

    interface AudioMsgEventCallback {
        void onStopAudioSpeechStatus(int errorCode, SpeechMessageInfo info);
    }

    interface DownloadByUrlCallback {
        void onDownloadByUrl(int errorCode, String fromUrl, String savePath, int fileType);
    }
}
