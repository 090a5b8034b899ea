/*
 * Exposes the YIMClient voice SDK as an IAlviVan service whose asynchronous calls return ITask
 * values. Configuration arrives through onServiceLoad and is kept in a field. onServiceStart does
 * not initialise the SDK at once; it subscribes to the Android lifecycle's onCreate and calls
 * YIMClient init there, using that stored config and the current activity. onServiceLoad and the
 * mAndroidService injection must therefore happen before that emission. Playback and cancel calls
 * are plain pass-throughs, while login, download, recording and playback start are turned into
 * tasks.
 */
package com.dc.angry.plugin_audio_alvivan;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAlviVan;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.UIHandler;
import com.alvivan.imsdk.YIMClient;
import com.alvivan.imsdk.callback.YIMEventCallback;

/**
 * IAlviVan backed by the YIMClient singleton. Each asynchronous call wraps one SDK callback in a
 * task settled by that callback, either with the result or with an AUDIO_ERROR carrying the SDK
 * code.
 */
@ServiceProvider(IAlviVan.class)
public class AlviVanService implements IAlviVan, IServiceLifecycle<AlviVanService.Config> {

    @Override
    public void cancelAudioMessage() {
        // No task is returned; the SDK call runs synchronously on the caller's thread and any
        // outcome is not reported back.
        YIMClient.getInstance().cancleAudioMessage();
    }

    @Override
    public ITask<String> downloadAudio(String url) {
        return Tasker.empty().<String>hookMap((data, await) -> {
            // The task completes only when this callback fires: a code of 0 resolves it with the
            // callback's third argument, and any other code, for instance 3, fails it with
            // AUDIO_ERROR built from 3.
            YIMClient.getInstance().downloadFileByUrl(url, "", 5, (i, s, s1, i1) -> {

                if (i == 0) {
                    await.onSuccess(s1);
                } else {
                    await.onError(AlviVanExFactory.AUDIO_ERROR.create(i));
                }
            });
        }).toTask();
    }

    @Override
    public ITask<AngryVoid> login(String userId, String password) {
        return Tasker.empty().<AngryVoid>hookMap((data, await) -> {
            // Of the task-returning methods, only login is posted through UIHandler; the rest call
            // the SDK on whatever thread runs the hook.
            UIHandler.INSTANCE.runOnUiThread(() -> {
                YIMClient.getInstance().login(userId, password, "", 0, 0L, new YIMEventCallback.ResultCallback<String>() {
                    @Override
                    public void onFailed(int i, String s) {
                        await.onError(AlviVanExFactory.AUDIO_ERROR.create(i));

                    }

                    @Override
                    public void onSuccess(String s) {
                        await.onSuccess(AngryVoid.instance);

                    }
                });
            });
        }).toTask();
    }

    @Override
    public ITask<AngryVoid> logout() {
        return Tasker.empty().<AngryVoid>hookMap((data, await) -> {
            // OperationCallback carries no payload, so success maps to the shared AngryVoid
            // instance.
            YIMClient.getInstance().logout(new YIMEventCallback.OperationCallback() {
                @Override
                public void onFailed(int i) {
                    await.onError(AlviVanExFactory.AUDIO_ERROR.create(i));

                }

                @Override
                public void onSuccess() {
                    await.onSuccess(AngryVoid.instance);

                }
            });
        }).toTask();
    }

    @Override
    public void onServiceStart() {
        // Init is deferred to each onCreate emission and reads mAndroidService.getActivity() at
        // that moment, not at start time.
        mAndroidService.getLifeCycle().getOnCreate().subscribe(bundle -> {
            YIMClient.getInstance().init(mAndroidService.getActivity(), config.appKey, config.secretKey, config.serverZone);
        });
    }

    @Override
    public ITask<AngryVoid> startAudioSpeech() {
        return Tasker.empty().<AngryVoid>hookMap((data, await) -> {
            // Unlike the other task methods, this one reads the returned status synchronously and
            // settles the task inside the hook, without waiting on a callback.
            YIMClient.MessageSendStatus messageSendStatus = YIMClient.getInstance().startAudioSpeech(false);
            if (messageSendStatus.getErrorCode() == 0) {
                await.onSuccess(AngryVoid.instance);
            } else {
                await.onError(AlviVanExFactory.AUDIO_ERROR.create(messageSendStatus.getErrorCode()));
            }
        }).toTask();
    }

    @Override
    public ITask<AngryVoid> startPlayAudio(String filePath) {
        return Tasker.empty().<AngryVoid>hookMap((data, await) -> {
            // The success string from the SDK is dropped; callers only learn that playback
            // started.
            YIMClient.getInstance().startPlayAudio(filePath, new YIMEventCallback.ResultCallback<String>() {
                @Override
                public void onFailed(int i, String s) {
                    await.onError(AlviVanExFactory.AUDIO_ERROR.create(i));
                }

                @Override
                public void onSuccess(String s) {
                    await.onSuccess(AngryVoid.instance);
                }
            });
        }).toTask();
    }

    @Override
    public ITask<AudioInfo> stopAudioSpeech() {
        return Tasker.empty().<AudioInfo>hookMap((data, await) -> {

            // A zero code resolves the task with an AudioInfo. File size and request ID are
            // converted with String.valueOf, so a size of 2048 becomes "2048".
            YIMClient.getInstance().stopAudioSpeech((i, info) -> {
                if (i == 0) {
                    await.onSuccess(new AudioInfo(info.getDownloadURL(),
                            info.getDuration(),
                            String.valueOf(info.getFileSize()),
                            info.getLocalPath(),
                            String.valueOf(info.getRequestID())));
                } else {
                    await.onError(AlviVanExFactory.AUDIO_ERROR.create(i));

                }
            });


        }).toTask();
    }

    @Override
    public void stopPlayAudio() {
        YIMClient.getInstance().stopPlayAudio();
    }

    /**
     * Package-private so the generated provider can assign the IAndroidService it resolves.
     */
    IAndroidService mAndroidService;

    @Override
    public void onServiceLoad(Config config) {
        this.config = config;
    }

    @Override
    public void onServiceUnload() {

    }

    private Config config;

    public static class Config {
        @JSONCreator
        public Config(
                @JSONField(name = "appKey") String appKey,
                @JSONField(name = "secretKey") String secretKey,
                @JSONField(name = "serverZone") int serverZone) {
            this.appKey = appKey;
            this.secretKey = secretKey;
            this.serverZone = serverZone;
        }

        private final String appKey;
        private final String secretKey;
        private final int serverZone;
    }
}
