package com.dc.angry.api.interfaces.gateway;

/**
 * Told when the gateway connection comes up or goes down.
 */
public interface IGatewayNetworkChangeListener {

    void onConnected();

    void onSocketConnected();

    void onDisconnected(Throwable e);

    /**
     * For listeners that only care about the connection coming up.
     */
    abstract class DefaultGatewayTcpMonitor implements IGatewayNetworkChangeListener {

        @Override
        public void onSocketConnected() {
        }

        @Override
        public void onDisconnected(Throwable e) {
        }
    }
}
