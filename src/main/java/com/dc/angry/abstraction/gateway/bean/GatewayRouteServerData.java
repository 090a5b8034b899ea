package com.dc.angry.abstraction.gateway.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The route server's answer to region_router: code 0 means success, and data holds the route.
 * The JSON keys may be capitalised or lowercase.
 */
public class GatewayRouteServerData {

    @JSONField(alternateNames = {"Code", "code"})
    private int code = -1;

    @JSONField(alternateNames = {"Data", "data"})
    private GatewayRouteEntireData data;

    public boolean isRespondSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GatewayRouteEntireData getData() {
        return data;
    }

    public void setData(GatewayRouteEntireData data) {
        this.data = data;
    }
}
