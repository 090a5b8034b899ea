/*
 * Sends a "healthcheck" request through the gateway service and ignores the response; the service
 * is looked up on first use and kept in a field.
 */
package com.dc.angry.abstraction.gateway.util

import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.base.task.Tasker

object StayActiveUtil {

    private var mGatewayService:IGatewayService? = null

    /**
     * Resolves IGatewayService through ServiceFinderProxy only while the cached field is null,
     * then stores it so later calls reuse the same instance.
     */
    private fun getGatewayService() : IGatewayService {
        var gatewayService = mGatewayService
        if(gatewayService == null) {
            gatewayService = ServiceFinderProxy.findService(IGatewayService::class.java)
            mGatewayService = gatewayService
        }
        return gatewayService
    }

    fun stayActive() {
        val gatewayService = getGatewayService()
        val requestInfo = IBaseGatewayService.GatewayRequestInfo()
        requestInfo.servicePath = "healthcheck"
        // Tasker.StubAwait is passed as the await handler, and nothing is done with the result.
        gatewayService.distribute(requestInfo).await(Tasker.StubAwait())
    }
}
