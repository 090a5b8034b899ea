/*
 * Plain JSON bean for the SDKRouteDatas list in the gateway Config: a region with routes, each
 * route a protocol with host entries that carry a default host and port. It has no logic, and
 * every getter returns the stored object, so lists may be null when the JSON omits them.
 */
package com.dc.angry.abstraction.gateway.bean;

import java.util.List;

public class Protocol2Data {

    private String region;
    private List<RouteListBean> routeList;

    public String getRegion() {
        return region;
    }

    public List<RouteListBean> getRouteList() {
        return routeList;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRouteList(List<RouteListBean> routeList) {
        this.routeList = routeList;
    }

    /**
     * One protocol's routes within a region; protocol is a free string and is not checked against
     * ProtocolType.
     */
    public static class RouteListBean {

        private String protocol;
        private List<HostListBean> hostList;

        public List<HostListBean> getHostList() {
            return hostList;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setHostList(List<HostListBean> hostList) {
            this.hostList = hostList;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public static class HostListBean {

            private String default_host;
            /**
             * An Integer, so it is null when absent, unlike the String port of
             * GatewayProtocolWiringData.
             */
            private Integer default_port;

            public String getDefault_host() {
                return default_host;
            }

            public Integer getDefault_port() {
                return default_port;
            }

            public void setDefault_host(String default_host) {
                this.default_host = default_host;
            }

            public void setDefault_port(Integer default_port) {
                this.default_port = default_port;
            }
        }
    }
}
