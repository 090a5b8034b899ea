package com.dc.angry.abstraction.gateway.manager;

import com.dc.angry.abstraction.gateway.bean.ConnectState;

/**
 * The connect state of a long-link transmitter.
 */
public interface IConnectStateManager {

    ConnectState getConnectState();

    void updateState(ConnectState state);

    boolean isConnected();

    /**
     * Closes the link.
     */
    void shutdown();
}
