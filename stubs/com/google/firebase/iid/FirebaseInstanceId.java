// Stand-in for Firebase instance id (outside SDK, not served): no Firebase server is reachable, so asking for the token gives a failed task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
