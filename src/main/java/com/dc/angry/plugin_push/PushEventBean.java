package com.dc.angry.plugin_push;

import android.text.TextUtils;

import com.dc.angry.api.service.internal.IGameGatewayInnerService;

/**
 * The state of one push connect attempt, sent as the "android_push" summary event. Times are
 * milliseconds since the epoch; the attempt starts when the bean is made.
 */
public class PushEventBean {
    public long startTime = System.currentTimeMillis();
    public long endTime;
    public boolean isConnected;
    public String connectionStatus;
    public int traceId;
    public String errorMsg;
    public int initiativeDisconnectTotal;
    public int connectedTotal;
    public int disconnectedTotal;
    public long connectionDuration;
    public long connectionTime;
    // The game region the push link belongs to, -1 without a game gateway.
    public int logicalRegionId;
    public boolean hasJwt;

    public PushEventBean(IGameGatewayInnerService gatewayInnerService, String jwt) {
        this.logicalRegionId = gatewayInnerService == null ? -1 : gatewayInnerService.getLogicalRegionId();
        this.hasJwt = !TextUtils.isEmpty(jwt);
    }
}
