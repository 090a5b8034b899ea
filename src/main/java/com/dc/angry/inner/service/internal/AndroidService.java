/*
 * Holds the Android context for the service layer: the application comes from Utils.getApp() and
 * the context from that application, while the activity is whatever initActivity last stored. One
 * lifecycle object is created per instance and returned by both lifecycle getters, once as the
 * listener view and once cast to the dispatcher view, so both refer to the same object.
 */
package com.dc.angry.inner.service.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dc.angry.api.interfaces.AndroidLifeCycleEvent;
import com.dc.angry.api.interfaces.IAndroidLifeCycle;
import com.dc.angry.api.interfaces.IAndroidLifeCycleDispatcher;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.utils.common.Utils;

@ServiceProvider(IAndroidService.class)
class AndroidService implements IAndroidService, IServiceLifecycle<Object> {

    private final IAndroidLifeCycle lifeCycle = new AndroidLifeCycleEvent();
    /**
     * The cast requires AndroidLifeCycleEvent to implement the dispatcher interface as well;
     * otherwise constructing the service fails with a ClassCastException.
     */
    private final IAndroidLifeCycleDispatcher lifeCycleDispatcher = (IAndroidLifeCycleDispatcher) lifeCycle;

    private Activity activity;
    public AndroidService() {}

    @Override
    public Application getApplication() {
        return Utils.getApp();
    }

    @Override
    public Context getContext() {
        return getApplication().getApplicationContext();
    }

    @Override
    public String getPackageName() {
        // Returns an empty string, not null, until initActivity has stored an activity.
        return activity == null ? "" : activity.getPackageName();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public IAndroidLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    @Override
    public IAndroidLifeCycleDispatcher getLifeCycleDispatcher() {
        return lifeCycleDispatcher;
    }

    @Override
    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAppInBackgroundNow() {
        return false;
    }

    @Override
    public void onServiceLoad(Object o) {

    }

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onServiceUnload() {

    }

}
