/*
 * A plain holder with a getter and setter for each field. Nothing is checked, so each getter
 * returns whatever was last set, and an unset field stays null or 0.
 */
package com.dc.angry.abstraction.gateway.bean;

/**
 * The route a request went over, for the gateway logs.
 */
public class WiringInfo {
    private String host;
    /**
     * The port is a String here, as AbsTransmitter holds it, while NetConfig.HostAndPortBean keeps
     * it as an int.
     */
    private String port;
    private long consumeTime;
    private ProtocolType protocolType;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }
}
