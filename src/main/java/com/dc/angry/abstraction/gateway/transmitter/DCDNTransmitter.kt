/*
 * Sends gateway requests for the DCDN protocol through an OkHttp-based client obtained from
 * OkHttpClientTransmitter for the given timeouts. It also drives okHttpHeartBeat, but only when
 * mGatewayService is set and not in game mode: interruptStart starts the heartbeat and
 * transmitStart interrupts it.
 */
package com.dc.angry.abstraction.gateway.transmitter

import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.transmitter.okhttp.IOkHttpClientTransmitter
import com.dc.angry.abstraction.gateway.transmitter.okhttp.OkHttpClientTransmitter

/**
 * dcdn 传输
 */
class DCDNTransmitter constructor(
    dCdnHost: String,
    dCdnPort: String,
    connectTimeout: Int,
    requestTimeout: Int

) : AbsHttpTransmitter(dCdnHost, dCdnPort) {

    /**
     * Built during construction from getProtocolType() and both timeouts; getOkHttpClient returns
     * this same instance on every call.
     */
    private val transmitter = OkHttpClientTransmitter.getOkHttpClientTransmitter(getProtocolType(), connectTimeout, requestTimeout)

    /**
     * 当前 传输 方式
     */
    override fun getProtocolType(): ProtocolType {
        return ProtocolType.DCDN
    }

    /**
     * 非游戏 模式下 启动 心跳
     */
    override fun interruptStart() {
        if (mGatewayService != null && !mGatewayService!!.isGame) {
            okHttpHeartBeat.start()
        }
    }

    /**
     * 非游戏 模式下 中断 心跳
     */
    override fun transmitStart() {
        if (mGatewayService != null && !mGatewayService!!.isGame) {
            okHttpHeartBeat.interrupt()
        }
    }

    override fun getOkHttpClient(): IOkHttpClientTransmitter {
        return transmitter
    }
}
