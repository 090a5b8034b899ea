package com.dc.angry.abstraction.gateway.bean

/**
 * The "sdk_route" event of one route fetch: its trace id, the step reached, the protocol tried and
 * the result (1 success, 0 failure).
 */
class SDKRouteBean {
    var traceId: Int = 0
    var process: String? = null
    var protocol: String? = null
    var state: Int = 0
}
