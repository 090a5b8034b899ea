/*
 * Manages a push channel carried over the game gateway: it builds JSON requests for connecting,
 * adding labels, removing labels and closing, and sends them through a lazily looked-up gateway
 * service. It also interprets incoming push messages, which decide the connection state.
 * setEngineConnectData must be called before connect, because buildAuthRequest throws while that
 * data is null. The connected flag becomes true only when handlePushRespond sees an info block
 * with ActId 30000. After that, other bodies are forwarded to the data monitor and their ReCode is
 * kept for the next connect. pushConnected, reCode, pushLabels and networkListener are shared
 * between the outgoing requests and the incoming handler.
 */
package com.dc.angry.plugin_push.connector

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.exception.SocketException
import com.dc.angry.api.bean.gateway.PushMessage
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IGameGatewayInnerService
import com.dc.angry.api.service.internal.IPushInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.base.task.api.IDisposable
import com.dc.angry.plugin_push.api.IPushConnector
import com.dc.angry.plugin_push.api.IPushDataHandler
import com.dc.angry.plugin_push.api.IPushDataMonitor
import com.dc.angry.plugin_push.exception.PushBusinessException
import com.dc.angry.utils.common.EmptyUtil
import com.dc.angry.utils.log.Agl

class PushConnectorImpl: IPushConnector, IPushDataHandler {

    /**
     * gatewayService and pushGatewayService are looked up with the same interface but cached
     * separately. The first only supplies the logical region id, and the second sends every push
     * request.
     */
    private var gatewayService: IGameGatewayInnerService? = null
    private var userService: IUserService? = null
    private var packageService: IPackageService? = null
    private var pushGatewayService: IGameGatewayInnerService? = null
    private var pushInnerService: IPushInnerService? = null

    /**
     * Merged into the auth body by buildAuthRequest, and cleared by disConnect, so a new connect
     * needs it to be set again.
     */
    private var engineConnectData: JSONObject? = null

    private var networkListener: IGatewayNetworkChangeListener? = null
    private var dataMonitor: IPushDataMonitor? = null

    /**
     * Set to true only in handlePushRespond on the ActId 30000 acknowledgement, and set back to
     * false by noticeDisconnect and disConnect; the connect task itself never sets it.
     */
    private var pushConnected = false

    /**
     * Holds the last ReCode taken from a data push, and is sent with the next connect request only
     * when it is non-empty.
     */
    private var reCode: String = ""
    /**
     * A local record that changes only after a gateway call succeeds. cleanLabels and disConnect
     * clear it, and connect does not resend it.
     */
    private var pushLabels: MutableList<String> = ArrayList()

    override fun setEngineConnectData(data: JSONObject) {
        this.engineConnectData = data
    }

    override fun addPushLabel(label: String) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        Agl.d("--game --PushConnectorImpl --PushLog --添加标签: $label")
        // Sends a one-way request with ActId 30003, discards the gateway's reply and turns any
        // error into a failed task, so the await sees either Unit or the error.
        Tasker.just { buildAddLabelRequest(label) }
            .taskMap { request: IBaseGatewayService.GatewayRequestInfo ->
                distributeAddRequest(this, request)
            }
            .map { respond: IBaseGatewayService.GatewayRespondInfo ->
                ignoreRespond(respond)
            }
            .doOnError { e: Throwable? ->
                errorTask(e)
            }

            .await(object : Tasker.StubAwait<Unit>() {
                override fun onSuccess(tr: Unit) {
                        // The contains check stops a label added twice from appearing twice in the
                        // list.
                        if (!pushLabels.contains(label)) {
                            pushLabels.add(label)
                        }
                        Agl.d("--game --PushConnectorImpl --PushLog --推送addPushLabel onSuccess label: $label")
                }
                override fun onError(e: Throwable?) {
                    Agl.d("--game --PushConnectorImpl --PushLog --推送addPushLabel onError")
                }
            })

    }

    /**
     * 清除所有标签
     */
    override fun cleanLabels() {
        // Only the local list is cleared; no request goes to the gateway.
        pushLabels.clear()
        Agl.d("--game --PushConnectorImpl --PushLog--推送cleanLabels")
    }

    /**
     * The task succeeds once the auth request has been handed to the gateway; it does not mean the
     * push is online. The connected state arrives later through handlePushRespond.
     */
    override fun connect(): ITask<Unit> {
        return Tasker.just { buildConnectRequest(this) }
            .taskMap { request: IBaseGatewayService.GatewayRequestInfo ->
                distributeConnectRequest(this, request)
            }
            .map { respond: IBaseGatewayService.GatewayRespondInfo ->
                notifyConnectedIfOnline(this, respond)
            }
            .doOnError {  e: Throwable? ->
                errorTask(e)
            }.toTask()
    }

    override fun disConnect() {
        Agl.d("--game --PushConnectorImpl --PushLog -- disConnect() mIsPushConnected: ${pushConnected}")
        // Returns only when neither condition holds, so once connect data has been set, a close
        // request is sent even if the connection was never acknowledged.
        if (pushConnected != true && engineConnectData == null) {
            return
        }
        try { // 发送断开连接请求
            // The close request carries an empty JSON object as its body and uses the plugin name
            // push-close instead of push.
            val request = GatewayRequestInfo()
            request.setBody(JSONObject().toJSONString())
            request.isOneWay = true
            request.header.put("Push-Ver", PROTOCOL_VER)
            request.header.put("Gw-Plugin", "push-close")
            // Local state is reset before sending, so isPushConnected is false even if the close
            // request later fails; DisconnectCallback only logs the outcome.
            engineConnectData = null
            pushConnected = false
            Agl.d("--game --PushConnectorImpl --PushLog -- disConnect() try mIsPushConnected: ${pushConnected}")
            // If no gateway service is found, the safe call skips sending, but the labels below
            // are still cleared.
            getPushGatewayService()?.distributePushRequest(request)?.await( DisconnectCallback())
            pushLabels.clear()
        } catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun isPushConnected(): Boolean {
        return pushConnected
    }

    override fun monitorNetworkStatus() {
    }

    override fun registerMonitor(monitor: IGatewayNetworkChangeListener) {
        this.networkListener = monitor
    }

    override fun removeMonitor() {
        networkListener = null
    }

    /**
     * action1 receives 0 for a gateway error code, 400 for a non-zero body code and 30000 for the
     * connect acknowledgement. Ordinary data pushes and empty bodies produce no callback.
     */
    override fun handlePushRespond(msg: PushMessage, action1: Action1<Int>) {
        try {
            val retCodeStr = msg.header["Gw-Code"]
            // A missing Gw-Code defaults to 302 and is treated as an error. A non-numeric value
            // throws inside the try, which only logs it, so no callback is made.
            val retCode = retCodeStr?.toInt() ?: 302
            Agl.d("--game --PushConnectorImpl --PushLog-- handlePushRespond ---推送的message: \n${msg} ")
            // For example, Gw-Code "5" gives retCode 5, so action1 receives 0 and the listener
            // gets pushRemoteError(5, Gw-Info). pushConnected then becomes false.
            if (retCode != 1) {
                Agl.d("--game --PushConnectorImpl --PushLog-- handlePushRespond ---retCode: ${retCode} ")
                action1.call(0)
                noticeDisconnect(SocketException.pushRemoteError(retCode, msg.header["Gw-Info"]))
                return
            }
            if (EmptyUtil.isEmpty(msg.body)) {
                return
            }
            val data = String(msg.body)
            Agl.d("--game --PushConnectorImpl --PushLog-- body:$data" )
            // Example: the body {"code":0,"info":{"ActId":30000}} passes the code check and takes
            // the connected branch below.
            val respond = JSON.parseObject(data)
            val codeValue = respond.getIntValue("code")
            // If the body has no info object this is null, and the containsKey call below throws
            // inside the try, so the message is only logged.
            val infoValue = respond.getJSONObject("info")
            val reCodeValue = respond.getString("ReCode")
            if (codeValue != 0) {
                Agl.d("--game --PushConnectorImpl --PushLog-- 推送返回码异常 codeValue %d", codeValue);
                action1.call(400);
                return;
            }
            // The acknowledgement is checked before ReCode is read, so a ReCode inside the connect
            // acknowledgement is never stored.
            if (infoValue.containsKey("ActId") && infoValue.getIntValue("ActId") == 30000){
                networkListener?.onConnected();
                action1.call(PUSH_CONNECTED);
                // The flag is set after onConnected and the callback run, so inside those calls
                // isPushConnected still returns false.
                pushConnected = true
                Agl.d("--game --PushConnectorImpl --PushLog--推送--连接--成功--");
                return
            }
            // A body without ReCode keeps the previously stored value.
            if (reCodeValue != null) {
                this.reCode = reCodeValue
            }
            // The monitor receives only the info object, serialized again to a string, not the
            // whole body.
            dataMonitor?.onRespond(infoValue.toJSONString())
        } catch (e: Exception){
            Agl.d("--game --PushConnectorImpl --PushLog-- 推送解析数据失败")
            e.printStackTrace();
        }
    }



    override fun removePushLabel(label: String) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        Agl.d("--game --PushConnectorImpl --PushLog --移除标签: $label")
        // Mirrors addPushLabel but uses ActId 30006, and the label is dropped from the local list
        // only after the request succeeds.
        Tasker.just { buildRemoveLabelRequest(label) }
            .taskMap { request: IBaseGatewayService.GatewayRequestInfo ->
                distributeRemoveRequest(this, request)
            }
            .map { respond: IBaseGatewayService.GatewayRespondInfo ->
                ignoreRespond(respond)
            }
            .doOnError { e: Throwable?  ->
                errorTask(e)
            }

            .await(object : Tasker.StubAwait<Unit>() {
                override fun onSuccess(tr: Unit) {
                    if (pushLabels.contains(label)) {
                        pushLabels.remove(label)
                    }
                    Agl.d("--game --PushConnectorImpl --PushLog --推送removePushLabel onSuccess label: $label")
                }
                override fun onError(e: Throwable?) {
                    Agl.d("--game --PushConnectorImpl --PushLog --推送removePushLabel onError")
                }

            })


    }

    override fun setPushDataMonitor(dataMonitor: IPushDataMonitor) {
        this.dataMonitor = dataMonitor
    }


    /**
     * Only logs the result of the close request; it touches no connector state.
     */
    class DisconnectCallback : IAwait<IBaseGatewayService.GatewayRespondInfo> {

        override fun onSuccess(tr: IBaseGatewayService.GatewayRespondInfo) {
            Agl.i("--game --PushConnectorImpl --PushLog --game 推送主动断开请求成功。。。:")
        }
        override fun onError(e1: Throwable) {
            Agl.i("--game --PushConnectorImpl --PushLog -game 推送主动断开请求失败。。。:" + e1.message)
        }
        override fun onSubscribe(disposable: IDisposable) {}
    }

    /**
     * Each lookup caches the first non-null result, and a null result is retried on the next call.
     */
    private fun getPackageService(): IPackageService? {
        if (packageService == null) {
            packageService = ServiceFinderProxy.findService(IPackageService::class.java)
        }
        return packageService;
    }

    /**
     * The !! throws if the user service cannot be found. It is only reached when the engine data
     * carries no Jwt.
     */
    private fun getUserService(): IUserService {
        if (userService == null) {
            userService = ServiceFinderProxy.findService(IUserService::class.java)
        }
        return userService!!;
    }

    private fun getGatewayService(): IGameGatewayInnerService? {
        if (gatewayService == null) {
            gatewayService = ServiceFinderProxy.findService(IGameGatewayInnerService::class.java)
        }
        return gatewayService
    }

    private fun getPushInnerService(): IPushInnerService? {
        if (pushInnerService == null) {
            pushInnerService = ServiceFinderProxy.findService(IPushInnerService::class.java)
        }
        return pushInnerService;
    }

    private fun getPushGatewayService(): IGameGatewayInnerService? {
        if (pushGatewayService == null) {
            pushGatewayService = ServiceFinderProxy.findService(IGameGatewayInnerService::class.java)
        }
        return pushGatewayService;
    }

    /**
     * The listener is told before the flag is cleared, so during onDisconnected isPushConnected
     * may still be true.
     */
    private fun noticeDisconnect(e: Throwable) {
        Agl.d("--game --PushConnectorImpl --PushLog-- noticeDisconnectEvent --推送--断开--连接-- mIsPushConnected:%s", pushConnected)
        networkListener?.onDisconnected(e)
        pushConnected = false
    }

    companion object {

        /**
         * The same value serves as the ActId of the auth request and as the status passed to
         * action1 on the acknowledgement.
         */
        private const val PUSH_CONNECTED: Int = 30000
        private const val PROTOCOL_VER = "v1";

        //构建链接的Request请求
        private fun buildConnectRequest(connector: PushConnectorImpl): GatewayRequestInfo {
            val jsonObject = JSONObject()
            // ReCode is put in first, so a ReCode key in engineConnectData overwrites it when
            // buildAuthRequest merges that data.
            if (!TextUtils.isEmpty(connector.reCode)) {
                jsonObject.put("ReCode", connector.reCode)
            }
            val result = connector.buildAuthRequest(jsonObject)
            // The plugin header is added here because buildAuthRequest sets only Push-Ver.
            result.header.put("Gw-Plugin",
                "push")
            return result
        }

        //构建删除标签请求
        private fun buildRemoveLabelRequest(label: String): GatewayRequestInfo {
            val jsonObject = JSONObject()
            jsonObject.put("ActId", 30006)
            // ConnLabel is always an array, holding the single label.
            jsonObject.put("ConnLabel", arrayOf(label))
            val request = GatewayRequestInfo()
            request.setBody(jsonObject.toJSONString())
            request.header.put("Push-Ver", PROTOCOL_VER)
            request.header.put("Gw-Plugin",
                "push")
            request.isOneWay = true
            return request
        }


        //构建添加标签请求
        private fun buildAddLabelRequest(label: String): GatewayRequestInfo {
            val jsonObject = JSONObject()
            jsonObject.put("ActId", 30003)
            jsonObject.put("ConnLabel", arrayOf(label))
            val request = GatewayRequestInfo()
            request.setBody(jsonObject.toJSONString())
            request.header.put("Push-Ver", PROTOCOL_VER)
            request.header.put("Gw-Plugin",
                "push")
            request.isOneWay = true;
            return request
        }


        //发送链接请求
        private fun distributeConnectRequest(
            connector: PushConnectorImpl,
            request: IBaseGatewayService.GatewayRequestInfo
        ): ITask<IBaseGatewayService.GatewayRespondInfo>? {
            // Connect uses distributePushConnection, while label requests use
            // distributePushRequest; a missing service yields null instead of a task.
            return connector.getPushGatewayService()?.distributePushConnection(request)
        }

        //发送移除标签请求
        private fun distributeRemoveRequest(
            connector: PushConnectorImpl,
            request: IBaseGatewayService.GatewayRequestInfo
        ): ITask<IBaseGatewayService.GatewayRespondInfo>? {
            return connector.getPushGatewayService()?.distributePushRequest(request)
        }

        //发送添加标签请求
        private fun distributeAddRequest(
            connector: PushConnectorImpl,
            request: IBaseGatewayService.GatewayRequestInfo
        ): ITask<IBaseGatewayService.GatewayRespondInfo>? {
            return connector.getPushGatewayService()?.distributePushRequest(request)
        }

        //将异常转为失败的任务
        private fun <T> errorTask(e: Throwable?): ITask<T> {
            return Tasker.error(e)
        }


        //丢弃标签请求的回复
        private fun ignoreRespond(info: IBaseGatewayService.GatewayRespondInfo){

        }

        /**
         * Calls onConnected only if an acknowledgement has already arrived, for example when
         * connecting again while still marked online.
         */
        private  fun notifyConnectedIfOnline(connector: PushConnectorImpl, info: IBaseGatewayService.GatewayRespondInfo) {
            if (connector.isPushConnected()) {
                connector.networkListener?.onConnected()
            }
        }

    }



    //构建连接认证请求
    @Throws(PushBusinessException::class)
    private fun buildAuthRequest(jo: JSONObject):GatewayRequestInfo {
        // Precondition: setEngineConnectData must have been called, otherwise
        // PushBusinessException is thrown.
        if (engineConnectData == null) {
            throw PushBusinessException("push connect data error!")
        }

        val request = GatewayRequestInfo()
        // Falls back to -1 as AppId when the gateway service cannot be found.
        val logicRegionId = getGatewayService()?.getLogicalRegionId() ?: -1

        // Engine data overwrites earlier keys such as ReCode, and is in turn overwritten by the
        // ActId, AppId and AppKey put below. Jwt is fetched from the user service only when the
        // engine data lacks it.
        jo.putAll(engineConnectData!!)
        if (jo.get("Jwt") == null){
            jo.put("Jwt", getUserService().getGWToken())
        }
        jo.put("ActId", 30000)
        jo.put("AppId", logicRegionId)
        // The !! throws if the package service cannot be found.
        jo.put("AppKey", getPackageService()!!.getAppKey())
        request.header["Push-Ver"] = PROTOCOL_VER
        request.setBody(jo.toJSONString())
        request.isOneWay = true

        return request
    }

}
