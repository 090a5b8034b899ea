/*
 * Gateway request that sends a device push registration: it fixes the service path and the HTTP
 * path, and turns the given JSON body into the request body once, when it is built.
 */
package com.dc.angry.inner.service.internal;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.gateway.IBaseGatewayService;

class DevicePushRequestInfo extends IBaseGatewayService.GatewayRequestInfo {

    final DevicePushWrapperService owner;
    final JSONObject body;

    DevicePushRequestInfo(DevicePushWrapperService owner, JSONObject body) {
        super();
        this.owner = owner;
        this.body = body;
        servicePath = "devicepush";
        httpPath = "/device_push";
        // The body is serialized to a string here, so later changes to the `body` object do not
        // reach the request.
        setBody(body.toJSONString());
    }
}
