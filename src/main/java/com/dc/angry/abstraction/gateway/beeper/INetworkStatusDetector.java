package com.dc.angry.abstraction.gateway.beeper;

/**
 * Watches the system's network and tells its listeners when it comes and goes.
 */
public interface INetworkStatusDetector {

    void startMonitor();

    void registerSystemNetworkListener(ISystemNetworkChangeListener listener);

    void unregisterSystemNetworkListener(ISystemNetworkChangeListener listener);
}
