/*
 * Builds ad analytics events and sends them one of two ways: most methods pass a map straight to
 * AKLogger.event under the android_ad group, while the client SDK methods serialize their payload
 * to a JSON string and pass it to the injected big data monitor service. Timestamps come from
 * System.currentTimeMillis at the moment of logging, and several events also attach the current
 * network type. A separately registered Action2 callback receives ad revenue values from
 * logAdAdjust; until adjustRegisterAdSuccess has been called, those values go nowhere beyond the
 * debug log.
 */
package com.dc.angry.abstraction.impl.log.operator

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.service.external.IBigDataMonitorService
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.utils.log.Agl
import kotlin.jvm.JvmStatic

object AdEventDelegate {

    init {
        InjectUtil.inject(this)
    }

    @InjectSer(clazz = IBigDataMonitorService::class)
    lateinit var bigDataMonitorService: IBigDataMonitorService
    /**
     * Holds the one callback set by adjustRegisterAdSuccess; each registration replaces the
     * previous one, and while it is null logAdAdjust forwards nothing.
     */
    private var adjustAction: Action2<Long,String>? = null

    /**
     * Merges two maps and turns their values into strings; because higher is put second, its keys
     * overwrite the same keys from lower, a null map adds nothing, and null values stay null.
     * Example: lower {a=1, b=2} and higher {b=3} give {a="1", b="3"}.
     */
    private fun combineData(lower: Map<String, Any?>?, higher: Map<String, Any?>?): MutableMap<String, String?> {
        val paramMap = HashMap<String, String?>()
        paramMap.putAll(lower?.mapValues { it.value?.toString() }.orEmpty())
        paramMap.putAll(higher?.mapValues { it.value?.toString() }.orEmpty())
        return paramMap
    }

    @JvmStatic
    fun logAdCache(
        name: String,
        startTime: Long,
        group: String,
        type: String,
        platform: String,
        placeId: String,
        isSuccess: Boolean,
        errCode: Int?,
        errMsg: String?
    ) {
        // Read when the cache attempt is reported, so it becomes endTime and pairs with the
        // startTime the caller passes in.
        val ts = System.currentTimeMillis()
        AKLogger.event("android_ad", "ad_cache", mapOf(
            "name" to name,
            "startTime" to startTime,
            "endTime" to ts,
            "group" to group,
            "type" to type,
            "platform" to platform,
            "placeId" to placeId,
            "netType" to NetworkUtils.getNetworkType(),
            "isSuccess" to isSuccess,
            "errCode" to errCode,
            "errMsg" to errMsg
        ))
    }
    @JvmStatic
    fun logAdChangeStatus(
        name: String,
        status: Map<String, Int>
    ) {
        val ts = System.currentTimeMillis()
        // The status map is stored as a nested value rather than being flattened into the event.
        AKLogger.event("android_ad", "ad_change_status", mapOf(
            "name" to name,
            "status" to status,
            "changeTime" to ts
        ))
    }
    @JvmStatic
    fun logAdCheckExpired(
        name: String,
        cacheTime: Long,
        group: String,
        type: String,
        platform: String,
        placeId: String,
        ref: String
    ) {
        // expiredTime is read at call time and is not passed in, unlike cacheTime.
        AKLogger.event("android_ad", "ad_check_expired", mapOf(
            "name" to name,
            "cacheTime" to cacheTime,
            "group" to group,
            "type" to type,
            "expiredTime" to System.currentTimeMillis(),
            "platform" to platform,
            "placeId" to placeId,
            "ref" to ref
        ))
    }
    @JvmStatic
    fun logAdConsentSelectResult(
        ip: String?,
        countryCode: String?,
        provinceCode: String?,
        isAdult: Boolean?,
        isPersonalized: Boolean?
    ) {
        // Every argument may be null and is forwarded as given.
        AKLogger.event("android_ad", "ad_consent_select_result", mapOf(
            "ip" to ip,
            "countryCode" to countryCode,
            "provinceCode" to provinceCode,
            "isAdult" to isAdult,
            "isPersonalized" to isPersonalized
        ))
    }
    @JvmStatic
    fun logAdLoad(
        name: String,
        count: Int,
        isAdult: Boolean,
        isPersonalized: Boolean
    ) {
        // Here startTime is the moment of logging itself, and this event records no end time.
        val ts = System.currentTimeMillis()
        AKLogger.event("android_ad", "ad_load", mapOf(
            "name" to name,
            "startTime" to ts,
            "count" to count,
            "isAdult" to isAdult,
            "isPersonalized" to isPersonalized,
            "netType" to NetworkUtils.getNetworkType()
        ))
    }
    @JvmStatic
    fun logAdNoCached(
        name: String,
        count: Int
    ) {
        val ts = System.currentTimeMillis()
        // time is the moment the missing cache was reported, alongside the caller's count.
        AKLogger.event("android_ad", "ad_no_cached", mapOf(
            "name" to name,
            "time" to ts,
            "count" to count
        ))
    }
    @JvmStatic
    fun logAdShowResult(
        name: String,
        startTime: Long,
        count: Int,
        group: String,
        type: String,
        platform: String,
        placeId: String,
        ref: String,
        isSuccess: Boolean,
        error: String?
    ) {
        val ts = System.currentTimeMillis()
        // ts becomes endTime, so the caller's startTime and this value bracket the show attempt;
        // error is included even when it is null.
        AKLogger.event("android_ad", "ad_show_result", mapOf(
            "name" to name,
            "startTime" to startTime,
            "endTime" to ts,
            "count" to count,
            "group" to group,
            "type" to type,
            "platform" to platform,
            "placeId" to placeId,
            "ref" to ref,
            "isSuccess" to isSuccess,
            "error" to error
        ))
    }
    @JvmStatic
    fun logAdShowStart(
        name: String,
        startTime: Long,
        count: Int,
        group: String,
        type: String,
        platform: String,
        placeId: String,
        ref: String
    ) {
        // Unlike logAdShowResult, this event has no end time; startTime comes from the caller.
        AKLogger.event("android_ad", "ad_show_start", mapOf(
            "name" to name,
            "startTime" to startTime,
            "count" to count,
            "group" to group,
            "type" to type,
            "platform" to platform,
            "placeId" to placeId,
            "ref" to ref
        ))
    }
    @JvmStatic
    fun logAdStartPreload(
        name: String,
        count: Int,
        isPersonalized: Boolean
    ) {
        // startTime is read at call time, and the network type is taken when the event is logged.
        AKLogger.event("android_ad", "ad_start_preload", mapOf(
            "name" to name,
            "startTime" to System.currentTimeMillis(),
            "count" to count,
            "isPersonalized" to isPersonalized,
            "netType" to NetworkUtils.getNetworkType()
        ))
    }


    /**
     * Wraps each client SDK event as event_name plus an event_payload that fastjson has serialized
     * to a JSON string, so nested values reach the monitor service as text under the fixed
     * client_sdk_event key.
     */
    private fun sendClientSDKEvent(
        eventName: String,
        eventPayload: Map<String, Any?>
    ) {
        bigDataMonitorService.doMonitor("client_sdk_event", mapOf(
            "event_name" to eventName,
            "event_payload" to JSONObject(eventPayload).toJSONString()
        ))
    }

    /**
     * 注册监听 adjustAction
     */
    @JvmStatic
    fun adjustRegisterAdSuccess(action: Action2<Long, String>) {
        // Replaces any callback registered earlier.
        adjustAction = action
    }

    /**
     * Writes both values to the debug log and then passes them, possibly null, to the registered
     * callback; with no callback registered, the call stops after the log lines.
     */
    fun logAdAdjust(valueMicros: Long?, currencyCode: String?) {
        Agl.d("logAdAdjust adjustAction valueMicros : ${valueMicros}")
        Agl.d("logAdAdjust adjustAction currencyCode : ${currencyCode}")
        adjustAction?.call(valueMicros, currencyCode)
    }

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
        ecpmUSD: String?,
        ecpmCNY: String?,
        ecpmLevel: String?
    ) {
        // Renames each argument to an ad_ prefixed key before handing the map to
        // sendClientSDKEvent.
        sendClientSDKEvent("ad_get_price", mapOf(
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
        ))
    }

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
        // Uses the same ad_ keys as logAdGetPrice, without the price fields.
        sendClientSDKEvent("ad_load_success", mapOf(
            "ad_agg_platform" to aggPlatform,
            "ad_uuid" to uuid,
            "ad_source_name" to sourceName,
            "ad_unit_id" to unitId,
            "ad_placement" to placement,
            "ad_request_id" to requestId,
            "ad_response_id" to responseId,
            "ad_type" to type
        ))
    }

    fun logAdMobAdOpenFail(
        clientData: Map<String, Any?>?,
        extra: Map<String, Any?>
    ) {
        // clientData is the lower map, so any key also present in extra takes extra's value; a
        // null clientData leaves just extra's entries.
        AKLogger.event("android_ad", "admob_ad_open_fail", combineData(clientData, extra))
    }

    fun logAdMobAdOpenSuccess(
        clientData: Map<String, Any?>?,
        extra: Map<String, Any?>
    ) {
        // Merged in the same order as the failure event, with extra winning on duplicate keys.
        AKLogger.event("android_ad", "admob_ad_open_success", combineData(clientData, extra))
    }

    fun logAdPlayCancel(uuid: String) {
        // The play events each carry only the ad uuid.
        sendClientSDKEvent("ad_play_cancel", mapOf(
            "ad_uuid" to uuid
        ))
    }

    fun logAdPlayFinish(uuid: String) {
        sendClientSDKEvent("ad_play_finish", mapOf(
            "ad_uuid" to uuid
        ))
    }

    fun logAdPlayStart(uuid: String) {
        sendClientSDKEvent("ad_play_start", mapOf(
            "ad_uuid" to uuid
        ))
    }

    /**
     * Only eventTime is required; the other fields default to null, so callers can report only the
     * consent fields they have.
     */
    fun logAdPrivacyStatus(
        eventTime: String,
        ip: String? = null,
        countryCode: String? = null,
        provinceCode: String? = null,
        isPersonalizedSelect: Boolean? = null,
        isPersonalizedReselect: Boolean? = null,
        isPersonalizedOverride: Boolean? = null,
        isAdultOverride: Boolean? = null,
        tcStringSelect: String? = null,
        tcStringReselect: String? = null
    ) {
        sendClientSDKEvent("ad_privacy_state", mapOf(
            "ad_event_time" to eventTime,
            "ad_client_ip" to ip,
            "ad_client_ip_country" to countryCode,
            "ad_client_ip_province" to provinceCode,
            "ad_is_personalized_select" to isPersonalizedSelect,
            "ad_is_personalized_reselect" to isPersonalizedReselect,
            "ad_is_personalized_override" to isPersonalizedOverride,
            "ad_is_adult_override" to isAdultOverride,
            "ad_iab_tcf_tc_string_select" to tcStringSelect,
            "ad_iab_tcf_tc_string_reselect" to tcStringReselect
        ))
    }

    fun logAdmobAdLoadSuccess(extra : Map<String, String?>) {
        // extra is logged as given, with no merging, unlike the two admob open events.
        AKLogger.event("android_ad", "admob_ad_load_success", extra)
    }

    @JvmStatic
    fun logAdConsentSelectError(
        name: String,
        times: Int,
        code: Int? = null,
        message: String? = null,
        exception: Throwable? = null
    ) {
        // runCatching turns any failure while formatting the stack trace into a null entry instead
        // of an exception escaping the log call.
        val stackTraceStr = runCatching {
            Log.getStackTraceString(exception)
        }.getOrNull()
        AKLogger.event("android_ad", "ad_consent_select_error", mapOf(
            "name" to name,
            "times" to times,
            "code" to code,
            "message" to message,
            "exception" to stackTraceStr
        ))
    }
}
