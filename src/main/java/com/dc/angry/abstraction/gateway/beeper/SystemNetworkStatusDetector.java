/*
 * A single process-wide receiver that turns system connectivity broadcasts into connected or
 * disconnected callbacks for registered listeners. startMonitor hooks the Android service
 * lifecycle, registering the receiver on the activity at onCreate and unregistering it at
 * onDestroy. Between those events, each connectivity broadcast reaches onReceive, which checks the
 * current state and notifies every listener.
 */
package com.dc.angry.abstraction.gateway.beeper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.utils.common.AppUtils;
import com.dc.angry.utils.common.NetworkUtils;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class SystemNetworkStatusDetector extends BroadcastReceiver implements INetworkStatusDetector {
    private static final INetworkStatusDetector sNetworkStatusDetector = new SystemNetworkStatusDetector();
    /**
     * Copy-on-write, so listeners can be added or removed from other threads, or during a
     * callback, without disturbing an iteration already in progress.
     */
    private final Set<ISystemNetworkChangeListener> mNetworkListeners = new CopyOnWriteArraySet<>();
    private IAndroidService mAndroidService;

    private SystemNetworkStatusDetector() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and the outcome comes from NetworkUtils.isConnected at
        // delivery time rather than from the intent.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (NetworkUtils.isConnected()) {
                for (ISystemNetworkChangeListener systemNetworkChangeListener : mNetworkListeners) {
                    systemNetworkChangeListener.onSystemNetworkConnected();
                }
            } else {
                for (ISystemNetworkChangeListener systemNetworkChangeListener : mNetworkListeners) {
                    systemNetworkChangeListener.onSystemNetworkDisconnect();
                }
            }
        }
    }

    @Override
    public void registerSystemNetworkListener(ISystemNetworkChangeListener listener) {
        mNetworkListeners.add(listener);
    }

    @Override
    public synchronized void startMonitor() {
        // Registration waits for the onCreate event because it needs the activity from the Android
        // service; if it throws, the error is printed and the receiver stays unregistered.
        getAndroidService().getLifeCycle().getOnCreate().subscribe(bundle -> {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                AppUtils.registerReceiver(getAndroidService().getActivity(), SystemNetworkStatusDetector.this, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //onDestroy
        getAndroidService().getLifeCycle().getOnDestroy().subscribe(() -> {
            try {
                // Android's unregisterReceiver throws for a receiver that is not registered, for
                // example when registration at onCreate failed; the catch keeps that from
                // propagating.
                getAndroidService().getActivity().unregisterReceiver(SystemNetworkStatusDetector.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void unregisterSystemNetworkListener(ISystemNetworkChangeListener listener) {
        mNetworkListeners.remove(listener);
    }

    /**
     * Looks the service up on first use and caches it; a null result is not kept, so the lookup
     * repeats on the next call.
     */
    private IAndroidService getAndroidService() {
        if (mAndroidService == null) {
            mAndroidService = ServiceFinderProxy.findService(IAndroidService.class);
        }
        return mAndroidService;
    }

    public static INetworkStatusDetector getInstant() {
        return sNetworkStatusDetector;
    }
}
