package com.dc.angry.libs_ad_tradplus.log

/**
 * Where the TradPlus module's own event log is sent.
 */
interface ITradPlusMonitorService {
    fun doMonitor(key: String, data: Map<String, String?>)
}
