package com.dc.angry.game_gateway.manager

import com.dc.angry.abstraction.gateway.manager.IRouteManager

/**
 * The game gateway's route manager and the timeouts its long links use, in milliseconds.
 */
object GameRouteConfig {

    val routeManager: IRouteManager = GameRouteManager

    val mGateConfig = GateConfig(routeManager)

    class GateConfig(private val routeManager: IRouteManager) {
        val connectTimeout: Long
            get() = routeManager.connectTimeout.toLong()

        val requestTimeout: Long
            get() = routeManager.requestTimeout.toLong()
    }
}
