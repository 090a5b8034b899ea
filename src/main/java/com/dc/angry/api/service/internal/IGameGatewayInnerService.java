/*
 * Declares the gateway calls the SDK makes on the game's side. Each distribute method takes a
 * GatewayRequestInfo and returns an ITask of the GatewayRespondInfo; distributeWithConvert pairs
 * that info in a Tuple2 with a value typed by clazz. The push connection is driven through
 * distributePushConnection, distributePushRequest and pushKeepLive, and its state is reported
 * through onConnected, onDisconnected and pushDisconnected.
 */
package com.dc.angry.api.service.internal;

import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;

import kotlin.Unit;

/**
 * The game's gateway as the SDK itself uses it, the push connection included.
 */
public interface IGameGatewayInnerService {

    <T> ITask<Tuple2<IBaseGatewayService.GatewayRespondInfo, T>> distributeWithConvert(
            IBaseGatewayService.GatewayRequestInfo requestInfo, Class<T> clazz);

    /**
     * The Unit result carries no value; only success or error matters.
     */
    ITask<Unit> checkGatewayConnection();

    boolean isGatewayPrepared();

    int getLogicalRegionId();

    IBaseGatewayService.RegionInfo getCurrentRegion();

    String getGwKey();

    /**
     * Listeners added here are taken off again through unregisterGatewayMonitor.
     */
    void registerGatewayMonitor(IGatewayNetworkChangeListener listener);

    void unregisterGatewayMonitor(IGatewayNetworkChangeListener listener);

    /**
     * Sends a request over the keep-alive connection of requestType.
     */
    ITask<IBaseGatewayService.GatewayRespondInfo> distributeKeepAlive(
            IBaseGatewayService.GatewayRequestInfo gatewayInfo, String requestType);

    ITask<IBaseGatewayService.GatewayRespondInfo> distributePushConnection(IBaseGatewayService.GatewayRequestInfo gatewayInfo);

    ITask<IBaseGatewayService.GatewayRespondInfo> distributePushRequest(IBaseGatewayService.GatewayRequestInfo gatewayInfo);

    ITask<IBaseGatewayService.GatewayRespondInfo> pushKeepLive(IBaseGatewayService.GatewayRequestInfo requestInfo);

    IBaseGatewayService.RequesterInfo getPushRequestInfo();

    /**
     * The push connection came up.
     */
    void onConnected();

    /**
     * The push connection went down.
     */
    void onDisconnected();

    /**
     * Takes the throwable that came with the push connection's end, where onDisconnected takes
     * none.
     */
    void pushDisconnected(Throwable t);
}
