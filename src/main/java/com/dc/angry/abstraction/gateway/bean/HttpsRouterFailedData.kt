package com.dc.angry.abstraction.gateway.bean

/**
 * The "https_router_failed" event: one entry per HTTPS host that could not be reached.
 */
class HttpsRouterFailedData(val https_infos: List<HttpsInfo>) {

    class HttpsInfo {
        var url: String? = null
        var port: String? = null
        var network_type: String? = null
        var dns_resolve_ip: String? = null
        var code: Int = 0
        var des: String? = null
        var class_type: String? = null
    }
}
