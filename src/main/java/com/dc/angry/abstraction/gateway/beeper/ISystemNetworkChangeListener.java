/*
 * Listeners registered with INetworkStatusDetector hear the system network come and go.
 */
package com.dc.angry.abstraction.gateway.beeper;

public interface ISystemNetworkChangeListener {

    void onSystemNetworkConnected();

    void onSystemNetworkDisconnect();
}
