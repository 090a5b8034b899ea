package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

/**
 * Voice messages: record, upload, download and play them through the voice-chat SDK.
 */
public interface IAlviVan {

    /**
     * The voice SDK's own error code goes with the error as its third code.
     */
    enum AlviVanExFactory implements IExFactory<AlviVanEx> {

        AUDIO_ERROR(914001, "语音SDK返回了失败的结果");

        private final int code;
        private final String message;

        AlviVanExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public AlviVanEx create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new AlviVanEx(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public AlviVanEx create(Throwable throwable) {
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        public AlviVanEx create(Integer thirdCode) {
            return create(null, thirdCode, null);
        }

        @Override
        public AlviVanEx create() {
            return create((Throwable) null);
        }
    }

    class AlviVanEx extends DcEx {

        private AlviVanEx(String message, int code, Throwable cause, Integer thirdCode, String thirdMessage) {
            super(message, code, cause, thirdCode, thirdMessage);
        }
    }

    /**
     * A recorded voice message. File size and request id are kept as text.
     */
    class AudioInfo {
        public final String downloadURL;
        public final int duration;
        public final String fileSize;
        public final String localPath;
        public final String requestID;

        public AudioInfo(String downloadURL, int duration, String fileSize, String localPath, String requestID) {
            this.downloadURL = downloadURL;
            this.duration = duration;
            this.fileSize = fileSize;
            this.localPath = localPath;
            this.requestID = requestID;
        }
    }

    ITask<AngryVoid> login(String userId, String password);

    ITask<AngryVoid> logout();

    ITask<AngryVoid> startAudioSpeech();

    /**
     * Stops the recording and uploads it.
     */
    ITask<AudioInfo> stopAudioSpeech();

    void cancelAudioMessage();

    /**
     * Downloads the voice message at url; completes with its local path.
     */
    ITask<String> downloadAudio(String url);

    ITask<AngryVoid> startPlayAudio(String filePath);

    void stopPlayAudio();
}
