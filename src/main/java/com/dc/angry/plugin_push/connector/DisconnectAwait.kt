package com.dc.angry.plugin_push.connector

import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.api.IDisposable
import com.dc.angry.utils.log.Agl

/**
 * Logs how the disconnect request went; the connector has reset its state before sending it.
 */
class DisconnectAwait : IAwait<IBaseGatewayService.GatewayRespondInfo> {

    override fun onSuccess(tr: IBaseGatewayService.GatewayRespondInfo) {
        Agl.i("--game --PushConnector --PushLog --推送主动断开请求成功")
    }

    override fun onError(e: Throwable) {
        Agl.i("--game --PushConnector --PushLog --推送主动断开请求失败: " + e.message)
    }

    override fun onSubscribe(disposable: IDisposable) {}
}
