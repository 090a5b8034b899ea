package com.dc.angry.api.service.internal;

import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;

import kotlin.Unit;

/**
 * The SDK's gateway as the SDK itself uses it.
 */
public interface IGatewayInnerService {

    /**
     * Sends the request and parses the body of the answer into clazz.
     */
    <T> ITask<Tuple2<IBaseGatewayService.GatewayRespondInfo, T>> distributeWithConvert(
            IBaseGatewayService.GatewayRequestInfo info, Class<T> clazz);

    ITask<Unit> checkGatewayConnection();

    boolean isGatewayPrepared();

    boolean isTraefikGateway();

    String getGameRegionId();

    int getLogicalRegionId();

    String getAuthorizationToken();

    String getGwKey();

    void registerGatewayMonitor(IGatewayNetworkChangeListener monitor);

    void unregisterGatewayMonitor(IGatewayNetworkChangeListener monitor);

    void releaseRequester();
}
