/*
 * Subclasses add the protocol, prepare and transmit, and report link changes through
 * transmitterStatusListener. Host and port are fixed at construction.
 */
package com.dc.angry.abstraction.gateway.transmitter;

/**
 * Holds a transmitter's host, port and the one listener told of its link changes.
 */
public abstract class AbsTransmitter<T> implements ITransmitter<T> {

    private final String host;

    private final String port;

    protected ITransmitterStatusListener transmitterStatusListener;

    public AbsTransmitter(String host, String port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getPort() {
        return port;
    }

    public void registerTransmitterStatusListener(ITransmitterStatusListener listener) {
        transmitterStatusListener = listener;
    }

    /**
     * Sets the field to null, so a subclass must check it before each notification. Registering
     * again replaces it.
     */
    public void removeTransmitterStatusListener() {
        transmitterStatusListener = null;
    }
}
