/*
 * Provides the device push token from Firebase Cloud Messaging as the framework's device push
 * service. When the service starts, it subscribes Firebase initialization to the
 * application-create event. getDeviceToken adapts Firebase's asynchronous token task into a
 * framework task and caches the token in preferences before resolving.
 */
package com.dc.angry.plugin_push_firebase;

import com.dc.angry.abstraction.impl.push.DevicePushWrapperService;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDevicePushService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.sp.PreferManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

@ServiceProvider(IDevicePushService.class)
class FireBaseDevicePush extends DevicePushWrapperService implements IServiceLifecycle<Object> {

    public FireBaseDevicePush() {
    }

    @Override
    public ITask<String> getDeviceToken() {
        // Starts from an empty task and completes it from the Firebase listener. An exception
        // while reading the result is wrapped; an unsuccessful task reports the fixed code 815002.
        return Tasker.empty()
            .<String>hookMap((value, await) ->
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful()) {
                            try {
                                String token = task.getResult();
                                PreferManager.set("firebase_push_token", token);
                                await.onSuccess(token);
                            } catch (Throwable throwable) {
                                await.onError(IDevicePushService.DevicePushExFactory.DEVICE_PUSH_ERROR.create(throwable));
                            }
                        } else {
                            await.onError(IDevicePushService.DevicePushExFactory.DEVICE_PUSH_ERROR.create(815002));
                        }
                    })
            ).toTask();
    }

    @Override
    public void onServiceLoad(Object serviceRegisterArgs) {

    }

    @Override
    public void onServiceStart() {
        // Needs mAndroidService to be injected before start. Initialization is deferred to the
        // application-create event rather than done immediately.
        mAndroidService.getLifeCycle()
            .getOnApplicationCreate()
            .subscribe(() -> FirebaseApp.initializeApp(mAndroidService.getApplication()));
    }

    @Override
    public void onServiceUnload() {

    }
}
