/*
 * Game-side route manager: region id, name and saving are delegated to
 * GameRegionInfoManager.instance, while each get…RespondInfo method wraps the wiring data in a
 * Tasker, hands it to a protocol-specific selector that transmits a region route request over
 * multiple wirings, then releases the transmitter that answered and passes on only its respond
 * info. createRequesterByClass builds requesters for the same protocols, and the TCP path and the
 * TCP and WebSocket requesters all get a TimeoutConfig whose two values both come from
 * connectTimeout.
 */
package com.dc.angry.game_gateway.manager

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.manager.BaseRouteManager
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.game_gateway.requster.DcdnRequester
import com.dc.angry.game_gateway.requster.HttpsRequester
import com.dc.angry.game_gateway.requster.TcpRequester
import com.dc.angry.game_gateway.requster.WebSocketRequester
import com.dc.angry.game_gateway.selector.DcdnWiringSelector
import com.dc.angry.game_gateway.selector.HttpsWiringSelector
import com.dc.angry.game_gateway.selector.PingLonglinkWiringSelector

object GameRouteManager : BaseRouteManager() {

    override fun getCurrentRegionId(): Int = GameRegionInfoManager.instance.currentRegionId
    override fun getCurrentRegionName(): String = GameRegionInfoManager.instance.currentRegionName

    override fun getDCDNRespondInfo(data: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> {
        // taskMap chains the selector's transmit task; map runs once a (transmitter, info) pair
        // arrives, calling interrupt() on the answering HTTP transmitter before returning the
        // info.
        return Tasker.just(data).taskMap { createDcdnTask(it) }.map { interruptDcdnAndRespond(it) }
    }

    override fun getHttpsRespondInfo(data: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> {
        return Tasker.just(data).taskMap { createHttpsTask(it) }.map { interruptHttpsAndRespond(it) }
    }

    override fun getTcpRespondInfo(data: GatewayProtocolWiringData): Tasker<IBaseGatewayService.GatewayRespondInfo> {
        // Unlike the DCDN and HTTPS paths, the TCP path ends by shutting the connection down
        // rather than interrupting it.
        return Tasker.just(data).taskMap { createTcpTask(it) }.map { shutdownConnectAndRespond(it) }
    }

    private fun createDcdnTask(data: GatewayProtocolWiringData) =
        DcdnWiringSelector(data)
            .multipleWiringTransmit(GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(true))

    private fun createHttpsTask(data: GatewayProtocolWiringData) =
        HttpsWiringSelector(data)
            .multipleWiringTransmit(GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(true))

    private fun createTcpTask(data: GatewayProtocolWiringData) =
        PingLonglinkWiringSelector(
            data, TimeoutConfig(connectTimeout.toLong(), connectTimeout.toLong()),
            "game"
        )
            .multipleWiringTransmit(GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(true))

    private fun interruptDcdnAndRespond(receivePair: Tuple2<AbsHttpTransmitter, IBaseGatewayService.GatewayRespondInfo>): IBaseGatewayService.GatewayRespondInfo {
        receivePair.item1.interrupt()
        return receivePair.item2
    }

    private fun interruptHttpsAndRespond(receivePair: Tuple2<AbsHttpTransmitter, IBaseGatewayService.GatewayRespondInfo>): IBaseGatewayService.GatewayRespondInfo {
        receivePair.item1.interrupt()
        return receivePair.item2
    }

    /**
     * The pair only promises an ITransmitter<*>, so shutdown happens only when it also implements
     * IConnectStateManager; otherwise nothing is closed and the info is still returned.
     */
    private fun shutdownConnectAndRespond(receivePair: Tuple2<out ITransmitter<*>, IBaseGatewayService.GatewayRespondInfo>): IBaseGatewayService.GatewayRespondInfo {
        (receivePair.item1 as? IConnectStateManager)?.shutdown()
        return receivePair.item2
    }

    /**
     * Always reports false and leaves stored region info untouched.
     */
    override fun clearRegionInfo(): Boolean {
        return false
    }

    override fun saveRegionInfo(regionInfo: IBaseGatewayService.RegionInfo) {
        GameRegionInfoManager.instance.saveRegionInfo(regionInfo)
    }

    override fun <T : IGatewayRequester?> createRequesterByClass(
        clazz: Class<T>,
        info: GatewayRouteRegionData
    ): T {
        // Matches by equality of Class objects, so a subclass of a listed requester, or any other
        // class, falls to the else branch and gets a DcdnRequester.
        return when (clazz) {
            TcpRequester::class.java -> return TcpRequester(
                info,
                TimeoutConfig(connectTimeout.toLong(), connectTimeout.toLong())
            ) as T

            WebSocketRequester::class.java -> return WebSocketRequester(
                info,
                TimeoutConfig(connectTimeout.toLong(), connectTimeout.toLong())
            ) as T

            HttpsRequester::class.java -> return HttpsRequester(info) as T
            else -> return DcdnRequester(info) as T // 默认为使用 dcdn 的请求器
        }
    }
}
