/*
 * Keeps a set of gateway network listeners and passes connect and disconnect events to them on a
 * background thread. add and remove change the set under the instance lock. connected and
 * disConnected each post a task that waits briefly, copies the set under that same lock and calls
 * every listener in the copy.
 */
package com.dc.angry.abstraction.gateway.beeper;

import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

import java.util.HashSet;
import java.util.Set;

public class GatewayMonitorOperator {


    /**
     * Guarded by this object's monitor; as a HashSet it stores a listener equal to one already
     * added only once.
     */
    private final Set<IGatewayNetworkChangeListener> mGatewayMonitorSet = new HashSet<>();

    public GatewayMonitorOperator() {

    }

    public void socketConnected() {
    }

    /**
     * Returns a copy so dispatch loops run outside the lock while other threads add or remove
     * listeners.
     */
    private synchronized Set<IGatewayNetworkChangeListener> getUnModifyMonitorSet() {
        return new HashSet<>(mGatewayMonitorSet);
    }

    public synchronized void add(IGatewayNetworkChangeListener monitor) {
        mGatewayMonitorSet.add(monitor);
    }

    public void connected() {
        UIHandler.INSTANCE.runOnSubThread(() -> {
            UIHandler.INSTANCE.sleep(100);
            for (IGatewayNetworkChangeListener monitor : getUnModifyMonitorSet()) {
                if (filterRule(monitor)) {
                    // A listener that throws does not stop the rest from being notified; its error
                    // is only printed.
                    try {
                        monitor.onConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs on the caller's thread right after posting, so it does not wait for the listeners.
        Agl.d("[GatewayMonitor] %s", " connected");
    }

    public void disConnected(Throwable e) {
        UIHandler.INSTANCE.runOnSubThread(() -> {
            UIHandler.INSTANCE.sleep(100);
            for (IGatewayNetworkChangeListener monitor : getUnModifyMonitorSet()) {
                if (filterRule(monitor)) {
                    try {
                        monitor.onDisconnected(e);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        Agl.d("[GatewayMonitor] %s", "disConnected");
    }

    public synchronized void remove(IGatewayNetworkChangeListener monitor) {
        mGatewayMonitorSet.remove(monitor);
    }

    /**
     * Returns true for every listener, so every registered listener is notified.
     */
    private boolean filterRule(IGatewayNetworkChangeListener monitor) {
        return true;
    }
}
