/*
 * Chooses where the gateway routing layer takes its region from, builds requesters per protocol
 * and runs the route request over TCP, HTTPS or DCDN, as the single route manager. Region reads
 * and writes all go through RegionInfoStore.INSTANCE, and whether the game gateway service is
 * registered changes the region source, the routing check and traefik handling. Each
 * get*RespondInfo wraps the wiring data in a Tasker, runs the matching companion transmit
 * function, then maps the resulting Tuple2 to its response after releasing the transmitter held in
 * its first item. The companion helpers reach the manager only through instance, and
 * gameRegionMode is shared state kept across calls.
 */
package com.dc.angry.gateway.manager

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.manager.BaseRouteManager
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.gateway.IBaseGatewayService.RegionInfo
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IGameGatewayService
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.gateway.requster.DcdnRequester
import com.dc.angry.gateway.requster.HttpsRequester
import com.dc.angry.gateway.requster.TcpRequester
import com.dc.angry.gateway.selector.DcdnHttpWiringSelector
import com.dc.angry.gateway.selector.HttpsWiringSelector
import com.dc.angry.gateway.selector.LonglinkWiringSelector
import com.dc.angry.utils.log.Agl

/**
 * gateway 路由管理器
 */
class GatewayRouteManager private constructor() : BaseRouteManager() {

    /**
     * True when the game gateway service is registered; otherwise only when there is no
     * authorization token (or no inner service) and, if IP priority is needed, the IP-recommended
     * region name is still empty. && binds tighter than ||, and the trailing .not() turns the
     * negated token check back into isNullOrEmpty.
     */
    override val isNeedRequestRouter: Boolean get() =
            (ServiceFinderProxy.findService(IGameGatewayService::class.java) != null)
                    || (!ServiceFinderProxy.findService(IGatewayInnerService::class.java)?.getAuthorizationToken().isNullOrEmpty()).not()
                    && if (isNeedIPPriority()) ipRecommendRegionInfo.regionName.isNullOrEmpty() else true

    /**
     * Picks the requester by exact class match, and any other class falls back to DcdnRequester;
     * the cast to T is unchecked, so the result is not verified against clazz here.
     */
    override fun <T : IGatewayRequester> createRequesterByClass(clazz: Class<T>, info: GatewayRouteRegionData): T = when (clazz) {
        TcpRequester::class.java -> {
            // The connect timeout is passed as both values of TimeoutConfig.
            TcpRequester(info, TimeoutConfig(getConnectTimeout().toLong(), getConnectTimeout().toLong()))
        }
        HttpsRequester::class.java -> {
            HttpsRequester(info)
        }
        DcdnRequester::class.java -> {
            DcdnRequester(info)
        }
        else -> {
            DcdnRequester(info)
        }
    } as T

    override val ipRecommendRegionInfo: RegionInfo get() = RegionInfoStore.INSTANCE.getRegionInfoByIp()

    /**
     * The source is decided once, on first read, and cached in the companion's gameRegionMode;
     * nothing in this class resets it, so a game gateway service registered later does not change
     * the mode.
     */
    override val gameRegionInfo: RegionInfo get() {
        if (gameRegionMode == 0) {
            gameRegionMode = if (ServiceFinderProxy.findService(IGameGatewayService::class.java) == null) {
                // 其他端走 iping 选路
                1
            } else {
                // 游戏 sdk 端走游戏服返回的 gateway region
                2
            }
        }

        // Mode 1 re-reads the IP-recommended region on every call; mode 2 reads the stored game
        // region.
        return if (gameRegionMode == 1) ipRecommendRegionInfo else RegionInfoStore.INSTANCE.getGameRegionInfo()
    }

    override fun saveRegionInfo(regionInfo: RegionInfo) {
        RegionInfoStore.INSTANCE.saveRegionInfo(regionInfo)
    }

    override fun getCurrentRegionId(): Int {
        return RegionInfoStore.INSTANCE.getCurrentRegionId()
    }

    override fun getCurrentRegionName(): String {
        return RegionInfoStore.INSTANCE.getCurrentRegionName()
    }

    override fun saveRegionInfoFromIpAndSetGameRegionId(regionInfo: RegionInfo) {
        Agl.i("BaseRouteManager RouteManager 缓存 regionName : %s， regionID: %s", regionInfo.regionName, regionInfo.regionId)
        RegionInfoStore.INSTANCE.saveRegionInfoByIp(regionInfo)

        // The region id is forwarded as a string, and only when IGatewayService is registered.
        ServiceFinderProxy.findService(IGatewayService::class.java)?.setGameRegionId(regionInfo.regionId.toString())
    }

    /**
     * Removes the stored region only under traefik routing and returns whether it did.
     */
    override fun clearRegionInfo(): Boolean {
        if (isTraefikRouting()){
            RegionInfoStore.INSTANCE.removeRegionInfo()
            return true
        }else{
            return false
        }
    }

    /**
     * taskMap runs the long-link transmit, which yields a Tuple2 of connection object and
     * response; the map step shuts item1 down when it is an IConnectStateManager and returns the
     * response.
     */
    override fun getTcpRespondInfo(it: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> =
            Tasker.just(it)
                    .taskMap(Companion::startTcpTransmit)
                    .map(Companion::shutdownAndGetRespond)

    /**
     * Same chain over HTTPS; the map step also stamps the current IP-priority flag on the
     * response.
     */
    override fun getHttpsRespondInfo(it: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> =
            Tasker.just(it)
                    .taskMap(Companion::startHttpsTransmit)
                    .map(Companion::interruptWithIpPriority)

    override fun getDCDNRespondInfo(it: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> =
            Tasker.just(it)
                    .taskMap(Companion::startDcdnTransmit)
                    .map(Companion::interruptAndGetRespond)

    companion object {

        // Written only by gameRegionInfo, moving from 0 to 1 or 2 once.
        private var gameRegionMode = 0 // 0-未知, 1-ip recommend, 2-game server

        // Reading instance.gameRegionInfo here fixes gameRegionMode if it was still 0.
        private fun startTcpTransmit(data: GatewayProtocolWiringData) =
                LonglinkWiringSelector(data, TimeoutConfig(instance.getConnectTimeout().toLong(), instance.getConnectTimeout().toLong()), "sdk")
                        .multipleWiringTransmit(GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(
                                false,
                                instance.isNeedIPPriority(),
                                !instance.gameRegionInfo.regionName.isNullOrEmpty()
                        )
                        )

        // Differs from the TCP request only by the extra true argument; the DCDN request below is
        // built identically.
        private fun startHttpsTransmit(data: GatewayProtocolWiringData) =
                HttpsWiringSelector(data).multipleWiringTransmit(
                        GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(
                                false,
                                instance.isNeedIPPriority(),
                                !instance.gameRegionInfo.regionName.isNullOrEmpty(),
                                true
                        )
                )

        private fun startDcdnTransmit(data: GatewayProtocolWiringData) =
                DcdnHttpWiringSelector(data).multipleWiringTransmit(
                        GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(
                                false,
                                instance.isNeedIPPriority(),
                                !instance.gameRegionInfo.regionName.isNullOrEmpty(),
                                true
                        )
                )

        // The is-check makes the as? always succeed; an item2 that is not a GatewayRespondInfo
        // throws ClassCastException.
        private fun shutdownAndGetRespond(tuple: Tuple2<*, *>) = run {
            if (tuple.item1 is IConnectStateManager) {
                (tuple.item1 as? IConnectStateManager)?.shutdown()
            }
            tuple.item2 as IBaseGatewayService.GatewayRespondInfo
        }

        // item1 must be an AbsHttpTransmitter, or the cast throws before the response is returned.
        private fun interruptAndGetRespond(tuple: Tuple2<*, *>) = run {
            (tuple.item1 as AbsHttpTransmitter).interrupt()
            tuple.item2 as IBaseGatewayService.GatewayRespondInfo
        }

        // The IP-priority flag is read again at map time and set on the response before the
        // transmitter is interrupted.
        private fun interruptWithIpPriority(tuple: Tuple2<*, *>) = run {
            (tuple.item2 as IBaseGatewayService.GatewayRespondInfo).isIPPriority =
                    instance.isNeedIPPriority()
            (tuple.item1 as AbsHttpTransmitter).interrupt()
            tuple.item2 as IBaseGatewayService.GatewayRespondInfo
        }

        // @JvmField exposes instance as a static field to Java callers; with the private
        // constructor this is the only instance.
        @JvmField
        val instance: GatewayRouteManager = GatewayRouteManager()
    }

    /**
     * False whenever the game gateway service is registered; otherwise the inner service's traefik
     * flag, or false if that service is missing.
     */
    fun isTraefikRouting():Boolean{
        //游戏端不走了
        if (ServiceFinderProxy.findService(IGameGatewayService::class.java) != null){
            return false
        }else{
            return ServiceFinderProxy.findService(IGatewayInnerService::class.java)?.isTraefikGateway()?:false
        }
    }
}
