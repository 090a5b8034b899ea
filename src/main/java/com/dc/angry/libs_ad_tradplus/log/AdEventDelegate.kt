/*
 * Turns ad lifecycle facts into client SDK events: each public log method packs its arguments
 * under fixed ad_* keys, and sendClientSDKEvent serialises that map to a JSON string and passes it
 * to the injected monitor service. injectMonitorService must run before any log call, because
 * bigDataMonitorService is lateinit and reading it first throws
 * UninitializedPropertyAccessException.
 */
package com.dc.angry.libs_ad_tradplus.log

import com.tradplus.ads.common.serialization.JSONObject

/**
 * 广告事件分发代理
 *
 */
internal object AdEventDelegate {

    /**
     * Set only through injectMonitorService; a later injection replaces the earlier service for
     * all following events.
     */
    private lateinit var bigDataMonitorService: ITradPlusMonitorService

    fun logAdLoadSuccess(
        aggPlatform: String,
        uuid: String,
        sourceName: String?,
        unitId: String,
        placement: String,
        requestId: String?,
        responseId: String?,
        type: String
    ) {
        // Nullable arguments such as sourceName, requestId and responseId stay in the payload as
        // null-valued entries rather than being dropped.
        sendClientSDKEvent(
            "ad_load_success",
            mapOf(
                "ad_agg_platform" to aggPlatform,
                "ad_uuid" to uuid,
                "ad_source_name" to sourceName,
                "ad_unit_id" to unitId,
                "ad_placement" to placement,
                "ad_request_id" to requestId,
                "ad_response_id" to responseId,
                "ad_type" to type
            )
        )
    }

    /**
     * The three ecpm parameters default to null, so callers that have no eCPM figures can leave
     * them out.
     */
    fun logAdGetPrice(
        aggPlatform: String,
        uuid: String,
        sourceName: String?,
        unitId: String,
        placement: String,
        requestId: String?,
        responseId: String?,
        value: String?,
        valueCurrency: String?,
        precision: String,
        type: String,
        ecpmUSD: String? = null,
        ecpmCNY: String? = null,
        ecpmLevel: String? = null
    ) {
        sendClientSDKEvent(
            "ad_get_price",
            mapOf(
                "ad_agg_platform" to aggPlatform,
                "ad_uuid" to uuid,
                "ad_source_name" to sourceName,
                "ad_unit_id" to unitId,
                "ad_placement" to placement,
                "ad_request_id" to requestId,
                "ad_response_id" to responseId,
                "ad_value" to value,
                "ad_value_currency" to valueCurrency,
                "ad_precision" to precision,
                "ad_type" to type,
                "ad_ecpm_usd" to ecpmUSD,
                "ad_ecpm_cny" to ecpmCNY,
                "ad_ecpm_level" to ecpmLevel
            )
        )
    }

    fun logAdPlayStart(uuid: String) {
        sendClientSDKEvent("ad_play_start", mapOf("ad_uuid" to uuid))
    }

    fun logAdPlayFinish(uuid: String) {
        sendClientSDKEvent("ad_play_finish", mapOf("ad_uuid" to uuid))
    }

    fun logAdPlayCancel(uuid: String) {
        sendClientSDKEvent("ad_play_cancel", mapOf("ad_uuid" to uuid))
    }

    /**
     * Converts both maps' values to strings and applies higher second, so it wins on shared keys:
     * lower {a=1, b=2} with higher {b=3} gives {a="1", b="3"}; a null map counts as empty.
     */
    private fun combineData(
        lower: Map<String, Any?>?,
        higher: Map<String, Any?>?
    ): Map<String, String?> {
        val map = hashMapOf<String, String?>()
        map.putAll(lower?.mapValues { it.value?.toString() } ?: mapOf())
        map.putAll(higher?.mapValues { it.value?.toString() } ?: mapOf())
        return map
    }

    /**
     * Every event reaches doMonitor under the same client_sdk_event name, with the real event name
     * and the JSON payload nested as two string entries.
     */
    private fun sendClientSDKEvent(eventName: String, eventPayload: Map<String, Any?>) {
        val map = mapOf(
            "event_name" to eventName,
            "event_payload" to JSONObject(eventPayload).toJSONString()
        )
        bigDataMonitorService.doMonitor("client_sdk_event", map)
    }

    fun injectMonitorService(monitor: ITradPlusMonitorService) {
        bigDataMonitorService = monitor
    }
}
