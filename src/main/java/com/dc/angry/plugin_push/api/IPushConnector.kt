package com.dc.angry.plugin_push.api

import com.alibaba.fastjson.JSONObject
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.base.task.ITask

/**
 * The push link over the game gateway: the connect request, the labels the server pushes to, and
 * who hears the link's state and its pushes.
 */
interface IPushConnector {

    fun setEngineConnectData(data: JSONObject)

    fun connect(): ITask<Unit>

    fun disConnect()

    fun isPushConnected(): Boolean

    fun addPushLabel(label: String)

    fun removePushLabel(label: String)

    fun cleanLabels()

    fun monitorNetworkStatus()

    fun registerMonitor(monitor: IGatewayNetworkChangeListener)

    fun removeMonitor()

    fun setPushDataMonitor(dataMonitor: IPushDataMonitor)
}
