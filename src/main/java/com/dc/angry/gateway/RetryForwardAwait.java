/*
 * Forwards the result of a re-sent request to the await the caller registered when the request was
 * queued, so a retried distribute completes the original caller's task. Both success and error are
 * passed straight through to the await stored as the entry's value.
 */
package com.dc.angry.gateway;

import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.Tasker;

import java.util.Map;

public class RetryForwardAwait extends Tasker.StubAwait<GatewayRespondInfo> {
    public final RetryQueue queue;
    public final Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>> entry;

    public RetryForwardAwait(RetryQueue queue, Map.Entry<GatewayRequestInfo, IAwait<GatewayRespondInfo>> entry) {
        this.queue = queue;
        this.entry = entry;
    }


    @Override
    public void onSuccess(GatewayRespondInfo respondInfo) {
        entry.getValue().onSuccess(respondInfo);
    }

    @Override
    public void onError(Throwable e) {
        entry.getValue().onError(e);
    }
}
