/*
 * Runs a push channel over the game gateway service. `connect` builds a one-way request from the
 * engine connect data plus token, region id and app key. The connected flag turns true only in
 * `handlePushRespond`, when a pushed body carries ActId 30000, and `noticeDisconnectEvent` and
 * `disConnect` turn it false. Label add and remove requests are mirrored in a local list, and only
 * after the gateway task succeeds. `setEngineConnectData` must precede `connect`, and `disConnect`
 * clears that data again. Gateway, user and package services are looked up lazily and cached in
 * fields.
 */
package com.dc.angry.plugin_push.connector

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.exception.SocketException
import com.dc.angry.api.bean.gateway.PushMessage
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IGameGatewayInnerService
import com.dc.angry.api.service.internal.IPushInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_push.api.IPushConnector
import com.dc.angry.plugin_push.api.IPushDataHandler
import com.dc.angry.plugin_push.api.IPushDataMonitor
import com.dc.angry.plugin_push.exception.PushConnectException
import com.dc.angry.utils.common.EmptyUtil
import com.dc.angry.utils.log.Agl

class PushConnector : IPushConnector, IPushDataHandler  {

    /**
     * Empty labels are ignored. The chain builds an ActId 30003 request, sends it with
     * `distributePushRequest`, discards the response and passes errors on through `Tasker.error`.
     * The label enters the local list only in `onSuccess`, and a label already present is not
     * added twice.
     */
    override fun addPushLabel(label: String) {
        if (TextUtils.isEmpty(label)) return
        Agl.d("--game --PushConnectorImpl --PushLog --添加标签: $label")
        Tasker.just { buildAddLabelRequest(label) }.taskMap {
            sendPushRequest(this, it)
        }.map {
            ignoreAddRespond(it)
        }.doOnError {
            addLabelErrorTask(it)
        }.await(object : Tasker.StubAwait<Unit>() {
            override fun onSuccess(tr: Unit?) {
                if (!labels.contains(label)) {
                    labels.add(label)
                }
                Agl.d("--game --PushConnectorImpl --PushLog --推送addPushLabel onSuccess label: $label")
            }

            override fun onError(e: Throwable?) {
                Agl.d("--game --PushConnectorImpl --PushLog --推送addPushLabel onError")
            }
        })

    }

    /**
     * Clears only the local mirror; no request is sent to the gateway, so server-side labels stay
     * as they were.
     */
    override fun cleanLabels() {
        this.labels.clear()
        Agl.d("--game --PushConnectorImpl --PushLog--推送cleanLabels")
    }

    override fun monitorNetworkStatus() {

    }

    /**
     * Mirrors `addPushLabel` with ActId 30006. The local entry is removed only after the gateway
     * task succeeds, and removing an absent label changes nothing.
     */
    override fun removePushLabel(label: String) {
        if (TextUtils.isEmpty(label)) return
        Agl.d("--game --PushConnectorImpl --PushLog --移除标签: $label")
        Tasker.just { buildRemoveLabelRequest(label) }.taskMap {
            sendRemoveLabelRequest(this, it)
        }.map {
            ignoreRespond(it)
        }.doOnError {
            removeLabelErrorTask(it)
        }.await(object : Tasker.StubAwait<Unit>() {
            override fun onSuccess(tr: Unit?) {
                if (labels.contains(label)) {
                    labels.remove(label)
                }
                Agl.d("--game --PushConnectorImpl --PushLog --推送removePushLabel onSuccess label: $label")
            }

            override fun onError(e: Throwable?) {
                Agl.d("--game --PushConnectorImpl --PushLog --推送removePushLabel onError")
            }
        })
    }

    /**
     * `notifyConnected` fires `onConnected` only if `mIsPushConnected` is already true. That flag
     * is set by a pushed reply in `handlePushRespond`, not by this task. A missing connect data
     * object makes `buildConnectPayload` throw `PushConnectException`, which reaches the caller as
     * the task's error.
     */
    override fun connect(): ITask<Unit> {
        return Tasker.just { buildConnectRequest() }.taskMap {
            sendConnectRequest(this, it)
        }.map {
            notifyConnected(this, it)
        }.doOnError {
            connectErrorTask(it)
        }.toTask()
    }

    override fun disConnect() {
        Agl.d("--game --PushConnectorImpl --PushLog -- disConnect() mIsPushConnected: $mIsPushConnected")
        // Returns early only when there is neither a confirmed connection nor stored connect data.
        // Data set but not yet confirmed still leads to a close request.
        if (!mIsPushConnected && mConnectData == null) return
        var request: GatewayRequestInfo
        try {
            //一并清理
            request = GatewayRequestInfo()
            val json = JSONObject()
            request.setBody(json.toJSONString())
            request.isOneWay = true
            request.header.put("Push-Ver", "v1")
            // An empty JSON body with the push-close plugin header forms the close request.
            request.header.put("Gw-Plugin", "push-close")
            // State is reset before sending, so the next `connect` needs `setEngineConnectData`
            // again, or `buildConnectPayload` throws.
            mConnectData = null
            mIsPushConnected = false
            Agl.d("--game --PushConnectorImpl --PushLog -- disConnect() try mIsPushConnected: false")
            // If the gateway service cannot be found, nothing is sent, but the labels are still
            // cleared.
            getGameGatewayConn()?.distributePushRequest(request)?.await(DisconnectAwait())
            labels.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Connect data supplied by the engine. It is merged into every connect payload and set back to
     * null by `disConnect`.
     */
    private var mConnectData: JSONObject? = null
    private var networkListener: IGatewayNetworkChangeListener? = null
    private var dataMonitor: IPushDataMonitor? = null
    private var mIsPushConnected = false
    /**
     * Local copy of labels that the gateway accepted. It is changed only by the await callbacks,
     * `cleanLabels` and `disConnect`.
     */
    private val labels: MutableList<String> = ArrayList()
    private var gameGateway: IGameGatewayInnerService? = null
    private var gameGatewayConn: IGameGatewayInnerService? = null
    private var pushInnerService: IPushInnerService? = null
    private var userService: IUserService? = null
    private var packageService: IPackageService? = null

    /**
     * Last ReCode taken from a pushed body. It starts empty, so the first connect request carries
     * no ReCode.
     */
    private var reCode: String? = ""

    override fun setEngineConnectData(data: JSONObject) {
        mConnectData = data
    }

    override fun setPushDataMonitor(dataMonitor: IPushDataMonitor) {
        this.dataMonitor = dataMonitor
    }

    /**
     * A missing Gw-Code header counts as 302. Any code other than 1 reports 0 to `action1` and
     * raises a disconnect carrying Gw-Info. For example, Gw-Code "5" gives retCode 5, then
     * `action1(0)`, then `onDisconnected`, and the flag becomes false. A non-numeric Gw-Code
     * throws inside the try, so `action1` is not called.
     */
    override fun handlePushRespond(msg: com.dc.angry.api.bean.gateway.PushMessage, action1: Action1<Int>) {
        try {
            val gwCode = msg.header["Gw-Code"]
            val retCode = if (gwCode != null) Integer.parseInt(gwCode) else 302
            Agl.d("--game --PushConnectorImpl --PushLog-- handlePushRespond ---推送的message: \n$msg ")
            if (retCode != 1) {
                Agl.d("--game --PushConnectorImpl --PushLog-- handlePushRespond ---retCode: $retCode ")
                action1.call(0)
                noticeDisconnectEvent(SocketException.pushRemoteError(retCode, msg.header["Gw-Info"]))
                return
            }
            // An empty body returns without calling `action1`.
            if (EmptyUtil.isEmpty(msg.body)) return
            val msgJson = String(msg.body)
            Agl.d("--game --PushConnectorImpl --PushLog-- body:$msgJson")
            val promises = JSON.parseObject(msgJson)
            val codeValue = promises.getIntValue("code")
            // A body with no info object ends in the catch block below once `containsKey` is
            // reached.
            val info = promises.getJSONObject("info")
            val reCode = promises.getString("ReCode")
            // A nonzero code is reported as 400, and the message is not forwarded.
            if (codeValue != 0) {
                Agl.d("--game --PushConnectorImpl --PushLog-- 推送返回码异常 codeValue %d", codeValue)
                action1.call(400)
                return
            }
            // ActId 30000 is the same value that `buildConnectPayload` sends. The reply confirms
            // the connection, notifies the listener and reports 30000.
            if (info.containsKey("ActId") && info.getIntValue("ActId") == 30000) {
                networkListener?.onConnected()
                action1.call(30000)
                mIsPushConnected = true
                Agl.d("--game --PushConnectorImpl --PushLog--推送--连接--成功--")
                return
            }
            // ReCode is stored only for non-connect messages with code 0. A null ReCode leaves the
            // earlier value in place.
            reCode?.let {
                this.reCode = it
            }
            // Only the info object reaches the data monitor, as a JSON string.
            dataMonitor?.onRespond(info.toJSONString())
        } catch (e: Exception) {
            Agl.d("--game --PushConnectorImpl --PushLog-- 推送解析数据失败")
            e.printStackTrace()
        }

    }

    override fun isPushConnected(): Boolean {
        return mIsPushConnected
    }

    override fun registerMonitor(monitor: IGatewayNetworkChangeListener) {
        this.networkListener = monitor
    }

    override fun removeMonitor() {
        this.networkListener = null
    }

    private fun buildConnectRequest(): GatewayRequestInfo {
        val json = JSONObject()
        // ReCode is added only when non-empty. A ReCode key inside the connect data would still
        // overwrite it in `buildConnectPayload`.
        if (!TextUtils.isEmpty(reCode)) json["ReCode"] = reCode
        val request = buildConnectPayload(json)
        request.header.put("Gw-Plugin", "push")
        return request
    }

    private fun connectErrorTask(error: Throwable): ITask<Unit> {
        return Tasker.error(error)
    }

    /**
     * The respond argument is not read. The decision rests only on the connected flag.
     */
    private fun notifyConnected(connector: PushConnector, respond: GatewayRespondInfo) {
        if (connector.isPushConnected()) {
            connector.networkListener?.onConnected()
        }
    }

    private fun sendConnectRequest(connector: PushConnector, request: GatewayRequestInfo): ITask<GatewayRespondInfo>? {
        return connector.getGameGatewayConn()?.distributePushConnection(request)
    }

    private fun noticeDisconnectEvent(e: Throwable) {
        Agl.d("--game --PushConnectorImpl --PushLog-- noticeDisconnectEvent --推送--断开--连接-- mIsPushConnected:%s", mIsPushConnected)
        this.networkListener?.onDisconnected(e)
        mIsPushConnected = false
    }

    /**
     * Throws when no connect data is set. Connect data is merged over the given payload. Jwt comes
     * from the user service only when the connect data lacks it. ActId, AppId and AppKey are
     * written last, so they override the same keys in the connect data.
     */
    private fun buildConnectPayload(payload: JSONObject): GatewayRequestInfo {
        if (mConnectData == null) throw PushConnectException("push connect data error!")

        val request = GatewayRequestInfo()
        // AppId falls back to -1 when the gateway service lookup returns null.
        val appId = getGameGateway()?.getLogicalRegionId() ?: -1
        payload.putAll(mConnectData!!)
        if (payload["Jwt"] == null) {
            payload["Jwt"] = getUserService().getGWToken()
        }

        payload["ActId"] = 30000
        payload["AppId"] = appId
        // A failed package service lookup throws here through the non-null assertion.
        payload["AppKey"] = getPackageService()!!.appKey

        request.header.put("Push-Ver", "v1")

        request.setBody(payload.toJSONString())
        request.isOneWay = true
        return request
    }

    private fun buildAddLabelRequest(label: String): GatewayRequestInfo {
        val payload = JSONObject()
        payload["ActId"] = 30003
        // ConnLabel is serialized as a one-element array, so each request carries exactly one
        // label.
        payload["ConnLabel"] = arrayOf<String>(label)
        val request = GatewayRequestInfo()
        request.setBody(payload.toJSONString())
        request.header.put("Push-Ver", "v1")
        request.header.put("Gw-Plugin", "push")
        request.isOneWay = true
        return request
    }

    private fun sendPushRequest(connector: PushConnector, request: GatewayRequestInfo): ITask<GatewayRespondInfo>? {
        return connector.getGameGatewayConn()?.distributePushRequest(request)
    }

    private fun ignoreAddRespond(respond: GatewayRespondInfo) {
        // do nothing.
    }

    private fun addLabelErrorTask(error: Throwable): ITask<Unit> {
        return Tasker.error(error)
    }

    private fun buildRemoveLabelRequest(label: String): GatewayRequestInfo {
        val payload = JSONObject()
        payload["ActId"] = 30006
        payload["ConnLabel"] = arrayOf<String>(label)
        val request = GatewayRequestInfo()
        request.setBody(payload.toJSONString())
        request.header.put("Push-Ver", "v1")
        request.header.put("Gw-Plugin", "push")
        request.isOneWay = true
        return request
    }

    private fun sendRemoveLabelRequest(
        connector: PushConnector,
        request: GatewayRequestInfo
    ): ITask<IBaseGatewayService.GatewayRespondInfo>? {
        return connector.getGameGatewayConn()?.distributePushRequest(request)
    }

    private fun ignoreRespond(respond: GatewayRespondInfo) {
        // do nothing.
    }

    private fun removeLabelErrorTask(error: Throwable): ITask<Unit> {
        return Tasker.error(error)
    }

    /**
     * Looks up the same service type as `getGameGateway` but caches it separately. This instance
     * sends all push traffic, while the other supplies the region id. A null result is looked up
     * again on the next call.
     */
    private fun getGameGatewayConn(): IGameGatewayInnerService? {
        if (gameGatewayConn == null) {
            gameGatewayConn =
                ServiceFinderProxy.findService(IGameGatewayInnerService::class.java)
        }
        return gameGatewayConn
    }

    private fun getGameGateway(): IGameGatewayInnerService? {
        if (gameGateway == null) {
            gameGateway =
                ServiceFinderProxy.findService(IGameGatewayInnerService::class.java)
        }
        return gameGateway
    }

    private fun getPushInnerService(): IPushInnerService? {
        if (pushInnerService == null) {
            pushInnerService =
                ServiceFinderProxy.findService(IPushInnerService::class.java)
        }
        return pushInnerService
    }

    private fun getPackageService(): IPackageService? {
        if (packageService == null) {
            packageService =
                ServiceFinderProxy.findService(IPackageService::class.java)
        }
        return packageService
    }

    /**
     * Unlike the other getters, this one returns a non-null type and throws if the lookup yields
     * null.
     */
    private fun getUserService(): IUserService {
        if (userService == null) {
            userService =
                ServiceFinderProxy.findService(IUserService::class.java)
        }
        return userService!!
    }
}
