/*
 * Loads the gateway's region route table and picks the region a requester should connect to.
 * getRouteData returns cached data, or fetches the table over three channels in turn: HTTPS, then
 * DCRPC over TCP, then DCDN. It stores the parsed game table in companion-object state shared by
 * every instance. getRequester builds on it and picks a region by explicit name, by the cached
 * current region, by the table's recommended region, or by racing every region's transmitter.
 * getRegionConfigByType narrows each channel's hosts according to regionConfigType, which the
 * error path advances before retrying. angryEventHttpsError separately probes each HTTPS host on a
 * single-thread handler and reports the results as one log event.
 */
package com.dc.angry.abstraction.gateway.manager

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException
import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.GatewayRouteServerData
import com.dc.angry.abstraction.gateway.bean.HttpsRouterFailedData
import com.dc.angry.abstraction.gateway.bean.NetConfig
import com.dc.angry.abstraction.gateway.bean.RouteStage
import com.dc.angry.abstraction.gateway.bean.SDKRouteBean
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester
import com.dc.angry.abstraction.gateway.util.angryLogEvent
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.INotifyService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.ConvertUtils
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.NetworkUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.SingleThread
import com.dc.angry.utils.time.WaitLock
import java.net.InetAddress
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Timeouts, channel configs and SDK route data belong to each instance, while the game route
 * table, pending IP region and region-name mapping live in the companion object and are shared by
 * all instances.
 */
abstract class BaseRouteManager : IRouteManager {

    ////////////////////////////////////////////////////////////////////////
    ////////////////  通用公开方法
    ////////////////////////////////////////////////////////////////////////

    private var requestTimeout: Int = 15000

    private var connectTimeout: Int = 10000

    private var needIPPriority: Boolean = false

    override fun getRequestTimeout(): Int = requestTimeout

    override fun setRequestTimeout(request_timeout: Int) {
        // Values of 4 or less are ignored and the previous timeout stays; for example
        // setRequestTimeout(3) keeps 15000.
        if (request_timeout <= 4) {
            return
        }
        requestTimeout = request_timeout
    }

    override fun getConnectTimeout(): Int = connectTimeout

    override fun setConnectTimeout(connect_timeout: Int) {
        // Unlike the request timeout, any value is stored here, zero and negatives included.
        connectTimeout = connect_timeout
    }

    override fun isNeedIPPriority(): Boolean = needIPPriority

    override fun setNeedIPPriority(needIPPriority: Boolean) {
        this.needIPPriority = needIPPriority
    }

    /**
     * These defaults give an empty name and id -1. getRouteData reads them when the server reply
     * has no guide, so without an override the table gets region "" and guide "-1".
     */
    open val gameRegionInfo: IBaseGatewayService.RegionInfo
        get() = IBaseGatewayService.RegionInfo("", -1)

    open val ipRecommendRegionInfo: IBaseGatewayService.RegionInfo
        get() = IBaseGatewayService.RegionInfo("", -1)

    /**
     * Called only from getRouteData, when an IP-priority reply selected a region and
     * gameRegionInfo has no name; it does nothing here.
     */
    open fun saveRegionInfoFromIpAndSetGameRegionId(regionInfo: IBaseGatewayService.RegionInfo) {}

    /**
     * Maps the route table to a requester. A failure that is not already a GatewayConnectException
     * is wrapped as unknown in the final doOnError.
     */
    override fun <T : IGatewayRequester> getRequester(clazz: Class<T>, regionName: String?, isGame: Boolean): ITask<T> {
        Agl.i("--gateway isGame:%s 请求大区路由开始 getRequester", isGame)
        return Tasker.from(getRouteData(isGame)).taskMap { it: GatewayRouteEntireData ->
            var gatewayRouteEntireData = it
            // For SDK calls the shared name-to-id map is filled once, only while empty, from the
            // game table. It then gives SDK regions with id 0 or less the id of the game region of
            // the same name, e.g. SDK "x" with id 0 gets 5 if game region "x" has id 5.
            if (!isGame && mRegionNameMapping.size == 0) {
                if (mGameRouteData != null) {
                    for (gatewayRouteRegionData in mGameRouteData!!.routeItemDataList) {
                        mRegionNameMapping[gatewayRouteRegionData.regionName] = gatewayRouteRegionData.regionId
                        Agl.i("--gateway isGame:false 遍历将获取到的大区缓存到mRegionNameMapping中 regionName : %s-- regionId:%s",
                                gatewayRouteRegionData.regionName, gatewayRouteRegionData.regionId)
                    }

                    if (mSdkRouteData != null) {
                        Agl.i("--gateway isGame:false 将获取到的大区regionId映射到mSdkRouteData中")
                        for (routeItemDataList in mSdkRouteData!!.routeItemDataList) {
                            if (routeItemDataList.regionId <= 0) {
                                if (mRegionNameMapping.containsKey(routeItemDataList.regionName)) {
                                    routeItemDataList.regionId = mRegionNameMapping[routeItemDataList.regionName]!!
                                    Agl.i("--gateway isGame:false 找到开始开始映射到mSdkRouteData中 regionName:%s；regionId:%s",
                                            routeItemDataList.regionName, routeItemDataList.regionId)
                                }
                            }
                            Agl.i("--gateway isGame:false mSdkRouteData!!.routeItemDataList  gatewayRouteRegionData regionName : %s",
                                    routeItemDataList.regionName)
                        }
                    }
                }
            }
            // SDK calls always select from mSdkRouteData, whatever getRouteData returned; if it is
            // null the assertion throws and the error is wrapped as unknown.
            if (!isGame) {
                gatewayRouteEntireData = mSdkRouteData!!
            }
            // The current region is read once, so the matching below works on one consistent name
            // and id.
            val cacheRegionName = currentRegionName
            val cacheRegionId = currentRegionId
            Agl.d("--gateway isGame:%s getRequester cacheRegionName: %s", isGame, cacheRegionName)
            var gw: GatewayRouteRegionData? = null
            // With an explicit name only an exact regionName match counts. If none matches, the
            // call fails with regionNotFound and the whole table as JSON, without trying other
            // regions.
            if (regionName != null) {  // 根据指定的大区获取请求器
                for (gatewayRouteRegionData in gatewayRouteEntireData.routeItemDataList) {
                    if (gatewayRouteRegionData.regionName.equals(regionName)) {
                        return@taskMap Tasker.success(createRequesterByClass(clazz, gatewayRouteRegionData))
                    }
                }
                return@taskMap Tasker.error<T>(GatewayConnectException.regionNotFound(
                        "select region is: "
                                + regionName
                                + ", but region data is: "
                                + MapUtils.toJsonString(gatewayRouteEntireData)))
            } else {                // 没有指定大区时自动选取请求
                // An entry matching the cached name wins at once and refreshes the stored id if
                // the table's id differs. While scanning, the entry named by the table's region
                // field is remembered in gw as a fallback.
                if (!TextUtils.isEmpty(cacheRegionName)) {
                    for (gatewayRouteRegionData in gatewayRouteEntireData.routeItemDataList) {
                        if (gatewayRouteRegionData.regionName.equals(cacheRegionName)) {
                            if (cacheRegionId != gatewayRouteRegionData.regionId) {
                                saveRegionInfo(cacheRegionName, gatewayRouteRegionData.regionId)
                            }
                            return@taskMap Tasker.success(createRequesterByClass(clazz, gatewayRouteRegionData))
                        }

                        if (gatewayRouteRegionData.regionName.equals(gatewayRouteEntireData.region)) {
                            gw = gatewayRouteRegionData
                        }
                    }
                } else {
                    for (gatewayRouteRegionData in gatewayRouteEntireData.routeItemDataList) {
                        if (gatewayRouteRegionData.regionName.equals(gatewayRouteEntireData.region)) {
                            gw = gatewayRouteRegionData
                        }
                    }
                }
            }

            // The fallback is the region the table itself recommends, which is also saved as the
            // current region.
            if (gw != null) {
                saveRegionInfo(gw!!.regionName, gw!!.regionId)
                Agl.d("gateway--game getRequester 返回数据中直接有 regionName: %s  requestProtocol11 ", gw!!.regionName)
                return@taskMap Tasker.success(createRequesterByClass(clazz, gw!!))
            }

            // 依次尝试所有大区线路，取最先连通的那条
            Tasker.just<GatewayRouteEntireData>(gatewayRouteEntireData)
                    .runOnSubThread(UIHandler.sub())
                    .hookMap { pure, awaiter: IAwait<T> ->
                        // 计数锁，当达到的计数以后就判定当前所有线路都不可用
                        val lock = WaitLock(pure.routeItemDataList.size)
                        // Each region gets its own requester and the transmitters are prepared
                        // concurrently. When a router request is required, regions with id 0 or
                        // less are skipped but still ticked, so the lock can reach its full count.
                        for (gatewayRouteRegionData in pure.routeItemDataList) {
                            if (isNeedRequestRouter && gatewayRouteRegionData.regionId <= 0) {
                                lock.tick()
                                continue
                            }
                            val requester = createRequesterByClass(clazz, gatewayRouteRegionData)
                            Tasker.from(requester.prepareTransmitter())
                                    .map { it.item2 }
                                    .await(object : Tasker.StubAwait<Long>() {
                                        // A failing region counts toward the lock and releases its
                                        // transmitter.
                                        override fun onError(e: Throwable) {
                                            lock.tick()
                                            requester.destroyTransmitter()
                                        }

                                        override fun onSuccess(it: Long) {
                                            // A success that arrives after the lock has finished
                                            // only releases its transmitter, so a later region
                                            // never replaces the first one kept.
                                            if (lock.terminated()) {
                                                requester.destroyTransmitter()
                                            } else {
                                                // The first success stops the wait, saves that
                                                // region as current and completes the task with its
                                                // requester.
                                                lock.interrupt()
                                                saveRegionInfo(requester.regionName, requester.regionId)
                                                Agl.d("gateway--game getRequester 返回数据没有从最快的那条路获取 regionName: %s  requestProtocol22:%s ",
                                                        requester.regionName, requester.protocol().name)
                                                awaiter.onSuccess(requester)
                                            }
                                        }
                                    })
                        }
                        // If lockWithExpect returns false, the task fails with
                        // serverDataUnreachable and the whole table as JSON.
                        if (!lock.lockWithExpect()) {
                            awaiter.onError(GatewayConnectException.serverDataUnreachable("${clazz.simpleName} find route failed," +
                                    " entire route data: ${MapUtils.toJsonString(pure)}"))
                        }

                    }
                    .toTask()

        }.doOnError { throwable: Throwable ->
            Tasker.error<T>(if (throwable is GatewayConnectException) throwable else GatewayConnectException.unknown(throwable))
        }.toTask()
    }

    /**
     * @param isGame 是否为走游戏大区路由
     * @return 内部处理后的大区路由数据
     */
    override fun getRouteData(isGame: Boolean): ITask<GatewayRouteEntireData> {

        // When no router request is needed, SDK callers get the data given to setSDKRouteData
        // directly, which may still be null.
        if (!isGame && !isNeedRequestRouter) {
            return Tasker.success(mSdkRouteData)
        }
        // A cached game table skips any network call. Game callers also flush a region picked by
        // IP priority (mRegionInfo) into saved region info once, then clear it.
        if (mGameRouteData != null) { // 已有缓存的大区路由数据
            if (isGame) {
                if (mRegionInfo != null) {
                    saveRegionInfo(mRegionInfo!!)
                    mRegionInfo = null
                }
                return Tasker.success(mGameRouteData)
            }
            return Tasker.success(mSdkRouteData)
        } else if (isGame) { // 没有缓存并且是游戏走的路径 返回异常
            return Tasker.error(GatewayConnectException.configDataUnreachable("Game route is not found"))
        }
        // throwableList gathers the errors of each failed channel so the final error can carry
        // them as suppressed exceptions.
        val throwableList = CopyOnWriteArrayList<Throwable>()
        var baseRouteBean = SDKRouteBean()
        // The bean's hash becomes a traceId that links the start, process and end log events of
        // one fetch.
        baseRouteBean.traceId = baseRouteBean.hashCode()
        // 记录日志
        return Tasker.just {
            if (!isGame) {
                Agl.i("--gateway isGame: false getRouteData start")
                notifyService?.notify("region_get_start", null, null)

                // 新日志事件
                baseRouteBean.process = GET_SDK_ROUTE_START
                angryLogEvent(SDK_ROUTE, baseRouteBean)
            }
            Tasker.success<Any?>(null)
        }.map {
            // HTTPS hosts go through getRegionConfigByType, so the hosts used depend on
            // regionConfigType and the current region, and the call may advance the mode.
            val httpNetConfig = getRegionConfigByType(httpsNetConfig)
            if (httpNetConfig == null) {
                throw GatewayConnectException.configDataError("https 线路未配置！")
            }
            createConfiguredWiringData(httpNetConfig.allHost, "HTTPS")
        }.taskMap { configData ->
            Agl.d("--gateway isGame: false  请求Https开始")
            baseRouteBean.process = GET_SDK_ROUTE_PROCESS
            baseRouteBean.protocol = "HTTPS"
            angryLogEvent(SDK_ROUTE, baseRouteBean)
            getHttpsRespondInfo(configData).toTask()
        }.doOnError { throwable ->
            Agl.w("--gateway isGame: false  请求Https异常，开始请求TCP\n  %s", Log.getStackTraceString(throwable))
            // After an HTTPS failure the same host filtering is applied to the TCP config, and the
            // DCRPC protocol is tried.
            GatewayErrorMapperManager.fillWithSuppressedErrors(throwableList, throwable)
            Tasker.just {
                val tcpNetConfig = getRegionConfigByType(this.tcpNetConfig)
                if (tcpNetConfig == null) {
                    throw GatewayConnectException.configDataError("tcp 线路未配置！")
                }
                createConfiguredWiringData(tcpNetConfig.allHost, "DCRPC")
            }.taskMap { configData: GatewayProtocolWiringData ->
                baseRouteBean.process = GET_SDK_ROUTE_PROCESS
                baseRouteBean.protocol = "DCRPC"
                angryLogEvent(SDK_ROUTE, baseRouteBean)
                getTcpRespondInfo(configData).toTask()
            }.toTask()
        }.doOnError { error ->
            // 将异常写入总检错器
            GatewayErrorMapperManager.fillWithSuppressedErrors(throwableList, error)
            Agl.w("--gateway isGame: false 请求TCP异常，开始请求DCDN  \n%s", Log.getStackTraceString(error))
            // After a TCP failure DCDN is the last channel; unlike the others it also rejects a
            // config with an empty host list.
            return@doOnError Tasker.just {
                val dcdnNetConfig = getRegionConfigByType(this.dcdnNetConfig)
                if (dcdnNetConfig == null) {
                    throw GatewayConnectException.configDataError("dcdn 线路未配置！")
                }

                if (dcdnNetConfig.allHost.size == 0) {
                    throw GatewayConnectException.configDataError("dcdn 线路未配置！")
                }
                // 构造 DCDN 请求协议
                createConfiguredWiringData(dcdnNetConfig.allHost, "DCDN")
            }.taskMap { configData: GatewayProtocolWiringData ->
                baseRouteBean.process = GET_SDK_ROUTE_PROCESS
                baseRouteBean.protocol = "DCDN"
                angryLogEvent(SDK_ROUTE, baseRouteBean)
                getDCDNRespondInfo(configData).toTask()
            }.toTask()
        }.map { given: IBaseGatewayService.GatewayRespondInfo ->
            var info = given
            // A successful gateway reply has its body parsed as GatewayRouteServerData. Any other
            // reply becomes gatewayRespondError built from the Gw-Code and Gw-Info headers, which
            // are read ignoring case.
            if (GatewayAuxiliaryFunction.isGatewayRespondSuccess(info)) {
                //dump headers
                val headers: Map<String, String> = info.header
                GatewayAuxiliaryFunction.dumpRespondHeaders(headers, isGame)
                val routeResponse = JSON.parseObject(info.body, GatewayRouteServerData::class.java)
                if (routeResponse.isRespondSuccess) {
                    var gatewayRouteEntireData = routeResponse.data
                    // Only a table with a non-empty route list is accepted; anything else ends in
                    // serverDataError below.
                    if (gatewayRouteEntireData != null && gatewayRouteEntireData.routeItemDataList != null && !gatewayRouteEntireData.routeItemDataList.isEmpty()) {
                        val cacheRegionName = gameRegionInfo.regionName
                        Agl.i("--gateway isGame: false BaseRouteManager 是否开启优先通过IP获取大区路由： isIPPriority： %s", info.isIPPriority)
                        // With no guide from the server, guide becomes the locally known region id
                        // as text and region becomes its name. For example, RegionInfo("eu", 3)
                        // gives guide "3" and region "eu".
                        if (TextUtils.isEmpty(gatewayRouteEntireData.guide)) {
                            gatewayRouteEntireData.guide = "${gameRegionInfo.regionId}"
                            gatewayRouteEntireData.region = gameRegionInfo.regionName
                            Agl.i("--gateway isGame: false BaseRouteManager guide is null 将缓存的RegionInfo设置到请求回来的数据中 regionName:%s; regionId:%s", gatewayRouteEntireData.guide, gatewayRouteEntireData.region)
                            mGameRouteData = routeResponse.data
                            return@map routeResponse.data
                        } else if (info.isIPPriority) {
                            Agl.i("--gateway isGame: false 请求大区路由成功 勾选了IP推荐")
                            routeResponse.data!!.region = cacheRegionName // 未绑定的时候使用空
                            routeResponse.data!!.guide = if (!TextUtils.isEmpty(gatewayRouteEntireData.guide)) gatewayRouteEntireData.guide else "${gameRegionInfo.regionId}"
                            if (!TextUtils.isEmpty(cacheRegionName)) {
                                // 已经绑定 优先使用本地绑定 ip 推荐的不变
                                mGameRouteData = routeResponse.data
                                return@map routeResponse.data
                            }

                            // Unbound case (isIPPriority is true here): the entry whose id as text
                            // equals the guide is picked, e.g. guide "7" matches regionId 7. It
                            // becomes the table's region, and if no game region name is stored it
                            // is queued in mRegionInfo and passed to
                            // saveRegionInfoFromIpAndSetGameRegionId.
                            routeResponse.data!!.let {
                                var list = it.routeItemDataList
                                var gw: GatewayRouteRegionData? = null
                                Agl.i("--gateway isGame: false BaseRouteManager  guide : %s--isIPPriority:%s", gatewayRouteEntireData.guide, info.isIPPriority)
                                for (region in list) {
                                    val regionName = region.regionName
                                    val regionId = region.regionId
                                    val myCurrentRegion = IBaseGatewayService.RegionInfo(regionName, regionId)
                                    val guide = if (info.isIPPriority) gatewayRouteEntireData.guide else gatewayRouteEntireData.region
                                    val guide_regionName: String
                                    if (info.isIPPriority) {
                                        guide_regionName = "$regionId"
                                    } else {
                                        guide_regionName = region.regionName
                                    }
                                    if (!TextUtils.isEmpty(guide_regionName) && guide_regionName == guide) {
                                        gw = region
                                        it.region = region.regionName
                                        mGameRouteData = routeResponse.data
                                        if (info.isIPPriority && TextUtils.isEmpty(gameRegionInfo.regionName)) {
                                            mRegionInfo = myCurrentRegion
                                            saveRegionInfoFromIpAndSetGameRegionId(myCurrentRegion)
                                        }
                                        break
                                    }
                                }
                                // With no match region is left empty, which marks that no region
                                // is bound.
                                if (gw == null) {
                                    Agl.i("--gateway isGame: false BaseRouteManager isFound: false  guide: %s", gatewayRouteEntireData.guide)
                                    it.region = "" // 没有找到大区置空region 表示当前没有绑定大区
                                    mGameRouteData = routeResponse.data
                                }
                                // After an IP-priority pick, regionInfoMap and the filter mode are
                                // reset, so the next filtered lookup starts from all hosts.
                                regionInfoMap.clear()
                                isFirstGetRouteData = true
                                regionConfigType = GET_ALL_REGION_CONFIG
                                return@map mGameRouteData!!
                            }
                        }
                        // Guide present without IP priority: the table is stored and returned as
                        // the server sent it.
                        Agl.i("--gateway isGame: false 请求大区路由成功 没有勾选了IP推荐")
                        mGameRouteData = routeResponse.data
                        return@map routeResponse.data
                    }
                }
                throw GatewayConnectException.serverDataError("server route data error, respond data is: "
                        + MapUtils.toJsonString(info))
            }
            val code = ConvertUtils.s2i(
                GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(
                    info.header,
                    "Gw-Code"
                )
            )
            val message: String? =
                GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(
                    info.header,
                    "Gw-Info"
                )
            throw GatewayConnectException.gatewayRespondError(code, message)
        }.map {
            Agl.d("--gateway isGame: false  获取大区路由成功 ")
            // The region_get_end notification and the success event are sent only for SDK calls,
            // matching the start event.
            if (!isGame) {
                notifyService?.notify("region_get_end", null, null)
                // 新日志事件
                baseRouteBean.state = 1
                baseRouteBean.process = GET_SDK_ROUTE_END
                angryLogEvent(SDK_ROUTE, baseRouteBean)
            }
            it
        }.doOnError { error: Throwable ->
            baseRouteBean.state = 0
            baseRouteBean.process = GET_SDK_ROUTE_END
            angryLogEvent(SDK_ROUTE, baseRouteBean)
            // Retry rules: error code 802011 switches to GET_REGION_CONFIG_NOT_MATCH and fetches
            // again. A failure while only the cached region's hosts were used retries with every
            // other region's hosts. Otherwise the mode resets to all hosts and the error is
            // returned. Each retry runs the whole HTTPS, TCP, DCDN chain again.
            val isGatewayException = error is GatewayConnectException
            if (isGatewayException) {
                val temError = error as GatewayConnectException
                if (temError.code != null && temError.code!! == 802011) {
                    regionConfigType = GET_REGION_CONFIG_NOT_MATCH
                    return@doOnError getRouteData(isGame)
                }
            }
            if (regionConfigType == GET_CACHE_REGION_CONFIG) {
                regionConfigType = GET_EXCEPT_CACHE_REGION_CONFIG
                return@doOnError getRouteData(isGame)
            }
            regionConfigType = GET_ALL_REGION_CONFIG
            Agl.e("--gateway isGame: false  请求大区路由策底失败 \n%s", Log.getStackTraceString(error))

            // 输出异常链内容
            GatewayErrorMapperManager.printErrorChain(error)

            // Errors from the earlier channels are attached to the final error as suppressed
            // exceptions.
            val e: AbsBusinessCodeException = if (isGatewayException) error as GatewayConnectException else GatewayConnectException.unknown(error)
            e.addAllSuppressException(throwableList)
            Tasker.error(e)
        }.toTask()
    }

    /**
     * APP_ROUTE once any instance has cached a game table, WEB_CONFIG before that.
     */
    override fun getRouteStage(): RouteStage {
        return if (mGameRouteData != null) {
            RouteStage.APP_ROUTE
        } else {
            RouteStage.WEB_CONFIG
        }
    }

    override fun getGameRouteData(): GatewayRouteEntireData? = mGameRouteData

    fun getSDKCacheRouteData(): GatewayRouteEntireData? = mSdkRouteData

    override fun setSDKRouteData(gatewayRouteEntireData: GatewayRouteEntireData) {
        mSdkRouteData = gatewayRouteEntireData
    }

    /**
     * These configs are read at each fetch and probe; a null config makes that channel fail with
     * configDataError.
     */
    override fun updateDCDNConfig(dcdnNetConfig: NetConfig?) {
        this.dcdnNetConfig = dcdnNetConfig
    }

    override fun updateTcpConfig(tcpNetConfig: NetConfig?) {
        this.tcpNetConfig = tcpNetConfig
    }

    override fun updateHttpsConfig(httpsNetConfig: NetConfig?) {
        this.httpsNetConfig = httpsNetConfig
    }

    /**
     * Creates a new gateway-protocol wiring bean.
     *
     * @param hosts the host list for the protocol
     * @param protocol protocol name, e.g. HTTPS, DCRPC or DCDN
     */
    private fun createConfiguredWiringData(hosts: List<NetConfig.HostAndPortBean>? = null, protocol: String): GatewayProtocolWiringData {
        // The wiring is marked as local config and loaded with the given hosts; a null host list
        // is passed on to resetLocalHosts as is.
        return GatewayProtocolWiringData().let {
            it.protocol = protocol
            it.isLocalConfig = true
            it.resetLocalHosts(hosts)
            return@let it
        }
    }

    // 按 regionConfigType 过滤出要使用的线路配置
    private fun getRegionConfigByType(netConfig: NetConfig?): NetConfig? {
        // Returns a new config with a filtered host list, or the original config when no filtering
        // applies.
        if (netConfig == null) {
            return null
        }

        var accessNetConfig = NetConfig(netConfig.request_timeout, netConfig.connect_timeout)
        var hostAndPortBeans: MutableList<NetConfig.HostAndPortBean> = mutableListOf<NetConfig.HostAndPortBean>()
        // NOT_MATCH mode keeps only hosts whose region is a key of regionInfoMap. Unlike the other
        // modes, an empty result is returned as is rather than replaced by the full list.
        if (GET_REGION_CONFIG_NOT_MATCH == regionConfigType) {     // 匹配到哪个大区就是用哪个大区的线路
            for (hostAndPortBean in netConfig.allHost) {
                if (regionInfoMap.containsKey(hostAndPortBean.region)) {
                    hostAndPortBeans.add(hostAndPortBean)
                }
            }
            accessNetConfig.allHost = hostAndPortBeans
            return accessNetConfig;
        }

        var cacheRegionName = currentRegionName
        // Without a current region every host is used and the mode is left unchanged.
        val useAdviceRegion = !TextUtils.isEmpty(cacheRegionName)
        // UseAdviceRegion 是现在使用的线路是的大区
        if (!useAdviceRegion) {     // 当前没有大区
            return netConfig
        }
        // The first filtered call in ALL mode moves to CACHE mode, so building a config changes
        // state. For example, with current region "a" and hosts in a, b and c, CACHE keeps the "a"
        // host and EXCEPT_CACHE keeps "b" and "c".
        if (GET_ALL_REGION_CONFIG == regionConfigType) {
            // 没有匹配到大区第一次访问
            regionConfigType = GET_CACHE_REGION_CONFIG
        }
        for (hostAndPortBean in netConfig!!.allHost) {
            if (GET_CACHE_REGION_CONFIG == regionConfigType) {
                if (cacheRegionName.equals(hostAndPortBean.region, ignoreCase = false)) {
                    hostAndPortBeans.add(hostAndPortBean)
                }
            }
            if (GET_EXCEPT_CACHE_REGION_CONFIG == regionConfigType) {
                if (cacheRegionName.equals(hostAndPortBean.region, ignoreCase = false)) {
                    continue
                }
                hostAndPortBeans.add(hostAndPortBean)
            }
        }
        // 没有找到大区信息池设置为非大区请求
        if (hostAndPortBeans.size == 0) {
            return netConfig
        }
        accessNetConfig.allHost = hostAndPortBeans
        return accessNetConfig
    }

    protected fun saveRegionInfo(cacheRegionName: String, cacheRegionId: Int) {
        val regionInfo = IBaseGatewayService.RegionInfo(cacheRegionName, cacheRegionId)
        saveRegionInfo(regionInfo)
    }

    /**
     * Subclasses return false to serve SDK route data from setSDKRouteData with no network fetch.
     * When it is true, the racing step in getRequester skips regions without a positive id.
     */
    open val isNeedRequestRouter: Boolean
        get() = true
    private var isFirstGetRouteData = true
    private var regionConfigType = GET_ALL_REGION_CONFIG
    private var dcdnNetConfig: NetConfig? = null
    private var tcpNetConfig: NetConfig? = null
    private var httpsNetConfig: NetConfig? = null
    private var mSdkRouteData: GatewayRouteEntireData? = null

    /**
     * Looked up through ServiceFinderProxy on first use and cached. If no service is found it
     * stays null, and the lookup is repeated on the next access.
     */
    var mNotifyService: INotifyService? = null

    private val notifyService: INotifyService?
        get() {
            if (mNotifyService == null) {
                mNotifyService = ServiceFinderProxy.findService(INotifyService::class.java)
            }
            return mNotifyService
        }

    /**
     * The numbered values are the regionConfigType modes read by getRegionConfigByType and by the
     * retry rules in getRouteData.
     */
    companion object {
        private var GET_ALL_REGION_CONFIG = 1 // 获取所有线路

        // 获取当前大区缓存到线路
        private var GET_CACHE_REGION_CONFIG = 2

        // 获取不是当前大区的线路
        private var GET_EXCEPT_CACHE_REGION_CONFIG = 3

        // AuthRegion 和 当前region 不符合
        private var GET_REGION_CONFIG_NOT_MATCH = 4
        /**
         * Once any instance has fetched the game table it is kept here, and getRouteData does not
         * fetch again while it is set.
         */
        private var mGameRouteData: GatewayRouteEntireData? = null
        /**
         * Region chosen by IP recommendation, waiting to be saved on the next game getRouteData
         * call.
         */
        private var mRegionInfo: IBaseGatewayService.RegionInfo? = null
        private var mRegionNameMapping = HashMap<String, Int>()
        private var SDK_ROUTE = "sdk_route"
        private var GET_SDK_ROUTE_START = "START"
        private var GET_SDK_ROUTE_PROCESS = "PROCESS"
        private var GET_SDK_ROUTE_END = "END"
    }

    /**
     * Probe client with 5 s read, write and connect timeouts, built on the first probe round.
     */
    private var mClient: OkHttpClient? = null
    private val regionInfoMap: HashMap<String, IBaseGatewayService.RegionInfo> = java.util.HashMap()
    /**
     * Results are collected by the handler. While startAngryEvent is set, no new probe round can
     * start until the last message of the current round has been handled.
     */
    val https_info_lists = java.util.ArrayList<HttpsRouterFailedData.HttpsInfo>()
    val startAngryEvent = AtomicBoolean(false)

    /**
     * Schedules one health-check message per HTTPS host, 300 ms apart; three hosts, for example,
     * go out at 0, 300 and 600 ms. Hosts are filtered by the current regionConfigType, which this
     * call may advance just as getRouteData does.
     */
    fun angryEventHttpsError() {
        if (startAngryEvent.get()) {
            return
        }
        startAngryEvent.set(true)
        https_info_lists.clear()
        if (mClient == null) {
            mClient = OkHttpClient.Builder()
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000, TimeUnit.MILLISECONDS)
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build()
        }
        val probeConfig = getRegionConfigByType(httpsNetConfig)
        // With no config or no hosts no message will run, so the flag is cleared here or probing
        // would never start again.
        if (probeConfig == null || probeConfig.allHost.isNullOrEmpty()) {
            startAngryEvent.set(false)
            return
        }
        probeConfig.let {
            var list = it.allHost
            list.forEachIndexed { index, hostAndPortBean ->
                var handlerMsgI = handler.obtainMessage()
                handlerMsgI.obj = hostAndPortBean
                // Position and total travel in arg1 and arg2, so the handler can tell which
                // message is last.
                handlerMsgI.arg1 = index
                handlerMsgI.arg2 = list.size
                Agl.i("RouteManager sendMessage分析数据 pos:%d totalSize:%d; host:%s; port: %d", index, list.size, hostAndPortBean.host, hostAndPortBean.port)
                handler.sendMessageDelayed(handlerMsgI, (index * 300).toLong())
            }
        }
    }

    /**
     * Runs on SingleThread.looper, so messages are handled one at a time in send order, and the
     * blocking DNS lookup and HTTP call stay off the caller's thread.
     */
    var handler: Handler = object : Handler(SingleThread.looper) {

        override fun handleMessage(msg: Message) {
            var hostAndPortBean = msg.obj as NetConfig.HostAndPortBean
            var totalSize = msg.arg2
            var pos = msg.arg1
            var httpsInfo = HttpsRouterFailedData.HttpsInfo()
            httpsInfo.network_type = NetworkUtils.getNetworkType().name

            httpsInfo.url = hostAndPortBean.host
            httpsInfo.port = hostAndPortBean.port.toString()
            var host = hostAndPortBean.host
            var port = hostAndPortBean.port
            Agl.i("RouteManager handleMessage分析数据 pos:%d totalSize:%d; host:%s; port: %d", pos, totalSize, hostAndPortBean.host, hostAndPortBean.port)
            try {
                // A DNS resolution failure goes to the outer catch and is recorded as -1006; no
                // request is sent for that host.
                val inetAddress = InetAddress.getByName(host)
                var ipAddress = inetAddress.hostAddress
                if (TextUtils.isEmpty(ipAddress)) {
                    ipAddress = inetAddress.hostName
                }
                if (!TextUtils.isEmpty(ipAddress)) {
                    httpsInfo.dns_resolve_ip = ipAddress
                }
                // Sends a HEAD request to /healthcheck on the host's port over HTTPS. A non-2xx
                // reply records its status code and message.
                val request = Request.Builder().url("https://${host}:${port}/healthcheck").method("HEAD", null).build()
                var response: Response? = null
                try {
                    response = mClient?.newCall(request)?.execute()
                    response?.let {
                        httpsInfo.code = it.code
                        if (!it.isSuccessful) {
                            httpsInfo.des = it.message

                        }
                    }
                } catch (e: Exception) {
                    // Exception types map to fixed negative codes, and anything else gets -1.
                    // NoRouteToHostException is checked before SocketException because it is a
                    // subclass of it.
                    httpsInfo.des = e.message
                    httpsInfo.class_type = e.javaClass.name
                    if (e is SocketTimeoutException) {
                        httpsInfo.code = -1001
                    } else if (e is NoRouteToHostException) {
                        httpsInfo.code = -1003
                    } else if (e is UnknownHostException) {
                        httpsInfo.code = -1004
                    } else if (e is UnknownServiceException) {
                        httpsInfo.code = -1011
                    } else if (e is SocketException) {
                        httpsInfo.code = -1017
                    } else {
                        httpsInfo.code = -1
                    }
                } finally {
                    // The response is closed whether the call succeeded or not.
                    response?.close()
                }

            } catch (e: Exception) {
                httpsInfo.code = -1006
                httpsInfo.des = e.message

            }
            https_info_lists.add(httpsInfo)
            // The message at the last position sends all gathered results as one
            // https_router_failed event and allows probing again; the list is cleared when the
            // next round starts.
            if (totalSize == pos + 1) {
                AKLogger.event("android_net", "https_router_failed", JSON.parseObject(JSON.toJSONString(HttpsRouterFailedData(https_info_lists))))
                startAngryEvent.set(false)
            }
        }
    }
}
