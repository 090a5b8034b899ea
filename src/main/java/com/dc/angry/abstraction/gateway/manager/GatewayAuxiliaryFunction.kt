/*
 * Builds the headers sent to the gateway and the game gateway, reads back the headers they return,
 * and creates the request descriptors used for region routing. Each collaborating service is
 * looked up through ServiceFinderProxy the first time its property is read, then kept in a
 * nullable field. dumpRespondHeaders stores the returned token, client IP and storage value.
 * fillUpRequestHeaders sends the stored storage value back on later requests, so response handling
 * feeds the next request. The four-argument generateRegionRouteRequestInfo calls
 * fillUpRequestHeaders itself; the other overload returns a descriptor without headers.
 */
package com.dc.angry.abstraction.gateway.manager

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.NetConfig
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IDataProcessorService
import com.dc.angry.api.service.internal.IDeviceInnerService
import com.dc.angry.api.service.internal.IGameGatewayInnerService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.utils.common.DateUtil
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.log.Agl
import java.util.HashMap

object GatewayAuxiliaryFunction {

    const val mUrlSchema = "https://"

    /**
     * These cache fields start null and are filled by the matching getters at the bottom of the
     * object; nothing here resets them.
     */
    private var mDataProcessorService: IDataProcessorService? = null
    private var mDeviceInnerService: IDeviceInnerService? = null
    private var mDeviceService: IDeviceService? = null
    private var mGameGatewayInnerService: IGameGatewayInnerService? = null
    private var mGatewayInnerService: IGatewayInnerService? = null
    private var mPackageInnerService: IPackageInnerService? = null
    private var mPackageService: IPackageService? = null
    private var mUserService: IUserService? = null

    /**
     * Maps an httpPath to an Api-Gateway-Path value, used only as the last lookup before falling
     * back to servicePath; e.g. httpPath "token/SaveToken" gives "device_push".
     */
    private val map = HashMap<String, String>().also {
        it["token/SaveToken"] = "device_push"
    }

    /**
     * Last Gw-Storage from a non-game response, echoed on non-game requests; it stays empty until
     * a response carries one, and then an empty header is still sent.
     */
    private var mGwStorage: String = ""
    /**
     * Same as mGwStorage but for the game gateway, so the two gateways never overwrite each
     * other's value.
     */
    private var mGameGwStorage: String = ""


    /**
     * The type is read from the data processor on every call, so compress and decompress agree
     * only while that service reports the same type for both.
     */
    fun currentCompressType(): GatewayProtobuf.CompressType = dataProcessorService.compressType

    /**
     * 压缩Bytes
     */
    fun compress(raw: ByteArray): ByteArray = dataProcessorService.compress(currentCompressType(), raw)

    /**
     * 解压Bytes
     */
    fun decompress(raw: ByteArray): ByteArray = dataProcessorService.decompress(currentCompressType(), raw)

    /**
     * 从gateway的返回值的Header中更新数据
     * @param respondHead 请求gateway返回的值中的Header
     * @param isGame 是不是GameGateway
     */
    fun dumpRespondHeaders(respondHead: Map<String, String>, isGame: Boolean) {
        // Every lookup ignores case, and a header missing from this response leaves the previously
        // stored value unchanged.
        readValueFromMapIgnoreCase(respondHead, "Gw-Token")?.let { gwToken ->
            userService.updateGWToken(gwToken)
        }
        readValueFromMapIgnoreCase(respondHead, "Gw-Storage")?.let { gwStorage ->
            if (mGwStorage != gwStorage) {
                Agl.i("${gwStorage.javaClass.simpleName}gw-storage has changed : gw-storage $gwStorage")
            }
            // isGame selects which storage slot receives the new value.
            if (isGame) {
                mGameGwStorage = gwStorage
            } else {
                mGwStorage = gwStorage
            }
        }
        readValueFromMapIgnoreCase(respondHead, "Client-Ip")?.let { clientIp ->
            deviceInnerService.updateClientIp(clientIp)
        }
    }

    /**
     * 填写Gateway请求的Header
     * @param info Gateway请求的Property
     * @param regionId Gateway的logicalRegionId
     * @param isGame 是不是GameGateway
     * @param host Gateway的域名的Host
     * @return 填写好的Gateway的Request需要的Header
     */
    fun fillUpRequestHeaders(info: IBaseGatewayService.GatewayRequestInfo, regionId: Int?, isGame: Boolean, host: String?): Map<String, String> {
        // Assignments further down overwrite earlier ones, so the SDK's own headers replace caller
        // headers with the same exact key; HashMap keys are case-sensitive, so a caller's
        // "gw-token" would sit beside "Gw-Token".
        val header = HashMap<String, String>()

        // 额外header信息，只保留非空的值
        info.header.forEach { (key: String, value: String?) ->
            if (!value.isNullOrEmpty()) {
                // Caller headers with null or empty values are dropped rather than sent blank.
                header[key] = value
            }
        }

        if (!TextUtils.isEmpty(userService.getGWToken())) {
            header["Gw-Token"] = userService.getGWToken()!!
        }

        header["Gw-Key"] = getGatewayKey(isGame)
        // The nonce joins a timestamp and the device UUID with "@", giving "<timestamp>@<uuid>".
        header["Gw-Nonce"] = "${DateUtil.timestamp(false)}@${DeviceUtil.getUUID()}"
        header["SDK-Version"] = packageService.sdkVersion
        header["SDK-OS-TYPE"] = "android"

        // For the game gateway, the caller's regionId is the only source of Logical-Region-Id and
        // is omitted when null.
        if (isGame) { // Game Gateway
            regionId?.let {
                header["Logical-Region-Id"] = it.toString()
            }
        } else { // default Http and AbstractGatewayService

            regionId?.let {
                header["Gw-SDK-Logical-Region-Id"] = it.toString()
            }

            // For non-game requests, Logical-Region-Id comes from the game gateway's logical
            // region when it is neither null nor -1, otherwise from a non-empty game region id,
            // otherwise from regionId; e.g. -1, "" and regionId 7 give "7". The service itself may
            // be absent, which yields null here.
            val logicalRegionId = gameGatewayInnerService?.getLogicalRegionId()
            when {
                // 如果有游服
                logicalRegionId != null && logicalRegionId != -1 -> {
                    header["Logical-Region-Id"] = logicalRegionId.toString()
                }
                // 没有游服
                TextUtils.isEmpty(gatewayInnerService.getGameRegionId()) -> {
                    regionId?.let {
                        header["Logical-Region-Id"] = it.toString()
                    }
                }
                else -> {
                    header["Logical-Region-Id"] = gatewayInnerService.getGameRegionId()!!
                }
            }
        }

        header["Retail-Id"] = packageService.retailId
        header["App-Key"] = packageService.getAppKey()
        header["Game-Id"] = packageInnerService.getGameId()
        // Game-Id and App-Id both carry the game id.
        header["App-Id"] = packageInnerService.getGameId()
        header["sdk-device-id"] = deviceService.dcDeviceId

        // sdk-gateway-addr is added only when a host is given; the route request passes null, so
        // it never has one.
        if (!TextUtils.isEmpty(host)) {
            header["sdk-gateway-addr"] = host!!
        }
        // X-Request-Ts and Client-Req-Time each read the clock separately, so they can differ by a
        // few milliseconds.
        header["X-Request-Ts"] = System.currentTimeMillis().toString()
        if (isGame) { // Game Gateway
            header["Gw-Storage"] = mGameGwStorage
            // 发请求时间
            header["Client-Req-Time"] = "${System.currentTimeMillis()}"
        } else { // default Http and AbstractGatewayService
            header["Gw-Storage"] = mGwStorage

            // A non-empty authorization token switches a non-game request to Apisix handling: it
            // adds Authorization, an optional Event-Payload and Api-Gateway-Path, and removes the
            // Logical-Region-Id chosen above. An empty token skips all of this.
            val token = gatewayInnerService.getAuthorizationToken()
            if (!TextUtils.isEmpty(token)) { // 处于Apisix环境下的处理
                header["Authorization"] = token
                if (packageInnerService.isEventPayloadHeader()) {
                    // 事件上报
                    val eventPayLoad = JSON.toJSONString(packageInnerService.getEventPayload())
                    header["Event-Payload"] = str2Ascii(eventPayLoad)
                }
                // Order of precedence: three fixed servicePath names, then a non-empty caller
                // Api-Gateway-Path, then the map by httpPath, then servicePath itself. For
                // example, servicePath "region_router" with an httpPath missing from the map gives
                // "region_router".
                header["Api-Gateway-Path"] = when {
                    info.servicePath == "usercenter-v4" -> { // 针对usercenter-v4的处理
                        "user_center_v4"
                    }
                    info.servicePath == "thirdpartcenter" -> { // 针对thirdpartcenter的处理
                        "third_part_service"
                    }
                    info.servicePath == "anti-addiction" -> { // 针对anti-addiction的处理
                        "anti_addiction"
                    }
                    info.header.containsKey("Api-Gateway-Path") && !TextUtils.isEmpty(info.header["Api-Gateway-Path"]) -> {
                        info.header["Api-Gateway-Path"]!!
                    }
                    else -> { // apisix透传
                        if (!TextUtils.isEmpty(map[info.httpPath])) {
                            map[info.httpPath]!!
                        } else {
                            info.servicePath
                        }
                    }
                }
                // apisix不需要Logical-Region-Id
                header.remove("Logical-Region-Id")
            }
        }

        return header
    }

    /**
     * 生成一个区域性路由规则的Request相关信息
     * @param isGame 是不是Game Gateway
     * @return 区域性路由规则的Request相关信息
     */
    fun generateRegionRouteRequestInfo(
        isGame: Boolean,
        isHttpRequest: Boolean = false
    ): IBaseGatewayService.GatewayRequestInfo {
        // Builds only the path fields; no body or headers are added here, so the caller must fill
        // the headers.
        val ret = IBaseGatewayService.GatewayRequestInfo()

        // isTraefikAndHttpRequest = true 为region_router只针对Apisix，而且是用Http进行请求的
        ret.isTraefikAndHttpRequest = !isGame && !TextUtils.isEmpty(gatewayInnerService.getAuthorizationToken()) && isHttpRequest

        /*
            request 路由：
            默认发送“healthcheck"这个服务进行请求
            或是只针对apisix的Http请求
                请求一个"ping"的接口
         */
        if (ret.isTraefikAndHttpRequest) {
            // "ping" over httpPath is used only for non-game requests with a non-empty token and
            // isHttpRequest; every other case sends servicePath "healthcheck" instead.
            ret.httpPath = "ping"
        } else {
            ret.servicePath = "healthcheck"
        }


        return ret
    }

    /**
     * 生成一个区域性路由规则的Request相关信息
     * @param isGame 是不是Game Gateway
     * @return 区域性路由规则的Request相关信息
     */
    fun generateRegionRouteRequestInfo(
        isGame: Boolean,
        isNeedIPPriority: Boolean,
        isCache: Boolean,
        isHttpRequest: Boolean = false
    ): IBaseGatewayService.GatewayRequestInfo {
        // The body carries only app_key and is serialized before the headers are built.
        val ret = IBaseGatewayService.GatewayRequestInfo()

        // 路由接口请求的body体
        val body: JSONObject = JSONObject()

        // request 路由：发送“region_router"这个服务进行请求
        ret.servicePath = "region_router"

        body["app_key"] = getAppKey()
        ret.isGame = isGame
        // Only isNeedIPPriority with no cache selects guide/GetGuideAndRegion; the other three
        // flag combinations use approuter/GetRegionRouterByAppKey.
        if (isNeedIPPriority) {
            // 有缓存时请求approuter/GetRegionRouterByAppKey，否则请求guide/GetGuideAndRegion
            ret.httpPath = if (isCache) "approuter/GetRegionRouterByAppKey" else "guide/GetGuideAndRegion"
        } else {
            ret.httpPath = "approuter/GetRegionRouterByAppKey"
        }

        Agl.i("BaseRouteManager isCache: %s  isNeedIPPriority: %s  isGame: %s  httpPath: %s",
            isCache, isNeedIPPriority, isGame, ret.httpPath)

        ret.setBody(body.toJSONString())

        // isTraefikAndHttpRequest = true 为region_router只针对Apisix，而且是用Http进行请求的
        ret.isTraefikAndHttpRequest = !isGame && !TextUtils.isEmpty(gatewayInnerService.getAuthorizationToken()) && isHttpRequest
        // isTraefikAndHttpRequest is set before this call, and ret is passed as its own info, so
        // Apisix path rules see servicePath "region_router". A null regionId and a null host leave
        // Logical-Region-Id out for game requests and sdk-gateway-addr out entirely.
        ret.header.putAll(fillUpRequestHeaders(ret, null, isGame, null))

        return ret
    }

    /**
     * Returns (host, port). "h:8443" gives ("h", "8443"). Kotlin split keeps a trailing empty
     * part, so "h:" falls back to host.port. "a:b:c" has three parts and gives ("a", host.port).
     */
    fun splitHostIfWithPort(host: NetConfig.HostAndPortBean): Tuple2<String, String> { // left为host，right为port
        return if (host.host.contains(":")) {
            val array: List<String> = host.host.split(":".toRegex())
            if (array.size == 2 && !TextUtils.isEmpty(array[1])) {
                Tuple2(array[0], array[1])
            } else {
                Tuple2(array[0], host.port.toString())
            }
        } else {
            Tuple2(host.host, host.port.toString())
        }
    }

    /**
     * 如果host中包含了端口号，进行截取，否则使用默认的port
     */
    fun splitHostIfWithPort(host: String, defaultPort: String): Tuple2<String, String> { // left为host，right为port
        // Same splitting rule as the bean overload, with defaultPort as the fallback port.
        return if (host.contains(":")) {
           val array = host.split(":".toRegex())
            if (array.size == 2 && !TextUtils.isEmpty(array[1])) {
                Tuple2(array[0], array[1])
            } else{
                Tuple2(array[0], defaultPort)
            }
        } else {
            Tuple2(host, defaultPort)
        }
    }

    /**
     * 去掉https://的头
     */
    fun stripHostSchema(host: String): String {
        return if (host.startsWith(mUrlSchema)) {
            host.replace(mUrlSchema, "")
        } else {
            host
        }
    }

    fun getGatewayKey(isGame: Boolean): String {
        return if (isGame) { // Game Gateway
            // The game branch needs a registered game gateway service; if the lookup returned
            // null, the !! throws.
            gameGatewayInnerService!!.getGwKey()
        } else { // default Http and AbstractGatewayService
            gatewayInnerService.getGwKey()
        }
    }

    fun getAppKey(): String {
        return packageService.getAppKey()
    }

    /**
     * 网关返回是不是成功，所有返回都查下Gw-Code
     * @param info 网关返回的参数
     * @return Gw-Code=1表示成功，没有Gw-Code时也视为成功
     */
    fun isGatewayRespondSuccess(info: IBaseGatewayService.GatewayRespondInfo): Boolean {
        // 处理下返回的Gw-Code相关信息
        info.header.keys.forEach {
            // The first key that matches case-insensitively decides the result: success only if
            // its value is exactly "1", so "0" or "" give false. A response without Gw-Code counts
            // as success.
            if (it.equals("Gw-Code", ignoreCase = true)) {
                return "1" == readValueFromMapIgnoreCase(
                    info.header,
                    "Gw-Code"
                )
            }
        }

        return true
    }

    /**
     * Linear scan in map iteration order; if keys differ only by case, the first one met wins, and
     * null means no key matched.
     */
    fun readValueFromMapIgnoreCase(map: Map<String, String>, key: String): String? {
        for (entry in map) {
            if (entry.key.equals(key, ignoreCase = true)) {
                return entry.value
            }
        }
        return null
    }

    private fun str2Ascii(value: String): String {
        val sbu = StringBuilder()
        val chars: CharArray = value.toCharArray() //将字符串转为字符数组
        for (i in chars.indices) {
            if (chars[i].code > 127) {
                sbu.append(
                    "\\u" + String.format(
                        "%04x",
                        chars[i].code
                    )
                )
            } else {
                sbu.append(chars[i])
            }
        }
        return sbu.toString()
    }

    /**
     * Each of these getters finds the service on first access and caches it; the !! throws if the
     * finder returns null.
     */
    private val deviceInnerService: IDeviceInnerService
        get() {
            if (mDeviceInnerService == null) {
                mDeviceInnerService =
                    ServiceFinderProxy.findService(IDeviceInnerService::class.java)
            }

            return mDeviceInnerService!!
        }

    private val deviceService: IDeviceService
        get() {
            if (mDeviceService == null) {
                mDeviceService =
                    ServiceFinderProxy.findService(IDeviceService::class.java)
            }

            return mDeviceService!!
        }

    /**
     * Unlike the other getters this one may return null, and because the field then stays null,
     * every later access repeats the lookup.
     */
    private val gameGatewayInnerService: IGameGatewayInnerService?
        get() {
            if (mGameGatewayInnerService == null) {
                mGameGatewayInnerService =
                    ServiceFinderProxy.findService(IGameGatewayInnerService::class.java)
            }

            return mGameGatewayInnerService
        }

    private val gatewayInnerService: IGatewayInnerService
        get() {
            if (mGatewayInnerService == null) {
                mGatewayInnerService =
                    ServiceFinderProxy.findService(IGatewayInnerService::class.java)
            }

            return mGatewayInnerService!!
        }

    private val packageInnerService: IPackageInnerService
        get() {
            if (mPackageInnerService == null) {
                mPackageInnerService =
                    ServiceFinderProxy.findService(IPackageInnerService::class.java)
            }

            return mPackageInnerService!!
        }

    private val packageService: IPackageService
        get() {
            if (mPackageService == null) {
                mPackageService =
                    ServiceFinderProxy.findService(IPackageService::class.java)
            }

            return mPackageService!!
        }

    private val userService: IUserService
        get() {
            if (mUserService == null) {
                mUserService =
                    ServiceFinderProxy.findService(IUserService::class.java)
            }

            return mUserService!!
        }

    /**
     * Backs currentCompressType, compress and decompress, so the first compression call triggers
     * the lookup.
     */
    private val dataProcessorService: IDataProcessorService
        get() {
            if (mDataProcessorService == null) {
                mDataProcessorService =
                    ServiceFinderProxy.findService(IDataProcessorService::class.java)
            }

            return mDataProcessorService!!
        }
}
