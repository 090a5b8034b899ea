/*
 * Holds fixed lists of log upload endpoints grouped by region or environment, plus shared
 * constants for timeout, report interval and retry count. Each getter returns the same list
 * instance on every call.
 */
package com.dc.angry.plugin_log.log

object LogUrls {
    /**
     * Three hosts each for hk, us and eu. The first of each region uses the default HTTPS port and
     * the other two use port 18085.
     */
    private val globalUrls =
            listOf(
                    "https://api-log-hk-1.global-logs.example/adtrace.v2/client_event_multiple",
                    "https://api-log-hk-2.global-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-hk-3.global-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-us-1.global-logs.example/adtrace.v2/client_event_multiple",
                    "https://api-log-us-2.global-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-us-3.global-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-eu-1.global-logs.example/adtrace.v2/client_event_multiple",
                    "https://api-log-eu-2.global-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-eu-3.global-logs.example:18085/adtrace.v2/client_event_multiple"
            )

    private val hkCdnUrls =
            listOf(
                    "https://api-log-hk-cdn.global-logs.example/adtrace.v2/client_event_multiple"
            )

    private val cnUrls =
            listOf(
                    "https://api-log-cn-1.cn-logs.example:18085/adtrace.v2/client_event_multiple",
                    "https://api-log-cn-2.cn-logs.example:18085/adtrace.v2/client_event_multiple"
            )

    /**
     * Lets callers get a list with no endpoints instead of null.
     */
    private val emptyUrls = emptyList<String>()

    private val uatUrls =
            listOf(
                    "https://uat-api-log.cn-logs.example:8110/adtrace.v2/client_event_multiple"
            )

    fun getUatUrls() = uatUrls

    fun getEmptyUrls() = emptyUrls

    fun getCnUrls() = cnUrls

    fun getHkCdnUrls() = hkCdnUrls

    fun getGlobalUrls() = globalUrls

    /**
     * 5000 ms, that is five seconds.
     */
    const val timeoutMillis = 5000L

    /**
     * Matches the last path segment shared by every URL above.
     */
    const val clientEventMultiple = "client_event_multiple"

    const val gatewayUrlSpKey = "GATEWAY_URL_SP_KEY"

    /**
     * 60 * 1000 ms, that is one minute.
     */
    const val reportIntervalMillis = 60 * 1000L

    /**
     * Compile-time constant with the value 2.
     */
    const val maxRetryCount = 2
}
