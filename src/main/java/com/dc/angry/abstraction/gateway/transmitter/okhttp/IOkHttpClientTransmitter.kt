/*
 * Implementations take a host, a port and a gateway request and answer through an ITask. The
 * companion builds a JSON UTF-8 media type once for them all.
 */
package com.dc.angry.abstraction.gateway.transmitter.okhttp

import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.task.ITask
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Sends a gateway request as an HTTPS POST to url:port.
 */
interface IOkHttpClientTransmitter {

    fun request(
        url: String,
        port: String,
        requestInfo: IBaseGatewayService.GatewayRequestInfo
    ): ITask<IBaseGatewayService.GatewayRespondInfo>

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
