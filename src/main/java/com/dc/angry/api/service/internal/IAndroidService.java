package com.dc.angry.api.service.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dc.angry.api.interfaces.IAndroidLifeCycle;
import com.dc.angry.api.interfaces.IAndroidLifeCycleDispatcher;

/**
 * The Android side of the SDK: the application, the game's activity and its lifecycle events.
 */
public interface IAndroidService {

    Application getApplication();

    Context getContext();

    String getPackageName();

    /**
     * The activity handed to initActivity; null before.
     */
    Activity getActivity();

    void initActivity(Activity activity);

    IAndroidLifeCycle getLifeCycle();

    IAndroidLifeCycleDispatcher getLifeCycleDispatcher();

    boolean isAppInBackgroundNow();
}
