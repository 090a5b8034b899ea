/*
 * Describes one protocol's route entry: a protocol name, a host list, a port and a separate list
 * of locally configured hosts. For HTTPS and DCDN entries both host lists have their URL schemes
 * stripped through GatewayAuxiliaryFunction before callers see them. The remote list is stripped
 * lazily on first read and marked done; the local list is stripped whenever it is reset or read.
 */
package com.dc.angry.abstraction.gateway.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatewayProtocolWiringData {
    /**
     * True once hosts holds stripped values. setHosts clears it so a new list is stripped again on
     * the next read.
     */
    private boolean stripHostSchema;
    @JSONField(name = "Protocol", alternateNames = "protocol")
    private String protocol;
    @JSONField(name = "Host", alternateNames = "host")
    private List<String> hosts;
    @JSONField(name = "Port", alternateNames = "port")
    private String port;
    private boolean localConfig = false;
    private List<NetConfig.HostAndPortBean> localHosts;

    /**
     * Callers get a fresh list, empty if hosts is null, so changing it never affects this entry.
     */
    public List<String> getHosts() {
        stripUrlSchema();
        return new ArrayList<>(hosts == null ? Collections.emptyList() : hosts);
    }

    /**
     * The returned list is new, but its beans are the stored ones, which stripLocalUrlSchema edits
     * in place.
     */
    public List<NetConfig.HostAndPortBean> getLocalHosts() {
        stripLocalUrlSchema();
        return new ArrayList<>(localHosts == null ? Collections.emptyList() : localHosts);
    }

    /**
     * Null becomes an empty list, so later reads never see null after a reset.
     */
    public void resetLocalHosts(List<NetConfig.HostAndPortBean> localHosts) {
        if (localHosts == null) {
            this.localHosts = new ArrayList<>();
        } else {
            this.localHosts = new ArrayList<>(localHosts);
            stripLocalUrlSchema();
        }
    }

    public void stripLocalUrlSchema() {
        if (this.localHosts == null) return;
        // Entries for other protocols, or with no protocol, are left exactly as given.
        if (!(ProtocolType.HTTPS.name().equals(getProtocol()) || ProtocolType.DCDN.name().equals(getProtocol()))) {
            return;
        }

        synchronized (this) {
            for (NetConfig.HostAndPortBean hostAndPortBean : localHosts) {
                hostAndPortBean.host = GatewayAuxiliaryFunction.INSTANCE.stripHostSchema(hostAndPortBean.host);
            }
        }
    }

    public void stripUrlSchema() {
        if (stripHostSchema) return;
        if (this.hosts == null) return;
        if (!(ProtocolType.HTTPS.name().equals(getProtocol()) || ProtocolType.DCDN.name().equals(getProtocol()))) {
            return;
        }

        // The stripped list is built separately and swapped in together with the flag, so a reader
        // never sees half-converted hosts.
        synchronized (this) {
            List<String> newHosts = new ArrayList<>();
            for (String hostStr : hosts) {
                newHosts.add(GatewayAuxiliaryFunction.INSTANCE.stripHostSchema(hostStr));
            }
            this.hosts = newHosts;
            this.stripHostSchema = true;
        }
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isLocalConfig() {
        return localConfig;
    }

    public void setHosts(List<String> hosts) {
        this.stripHostSchema = false;
        this.hosts = hosts;
    }

    public void setLocalConfig(boolean localConfig) {
        this.localConfig = localConfig;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
