package com.dc.angry.abstraction.gateway.transmitter;

import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.task.ITask;

/**
 * Carries gateway requests to one host and port.
 *
 * @param <T> the link it holds once prepared (a client, a socket, or Unit for HTTP)
 */
public interface ITransmitter<T> {

    String getHost();

    String getPort();

    ProtocolType getProtocolType();

    ITask<T> prepare();

    ITask<IBaseGatewayService.GatewayRespondInfo> transmit(IBaseGatewayService.GatewayRequestInfo info);
}
