/*
 * Turns ad SDK callbacks into analytics records. Each callback builds a map of placement, unit id,
 * mediation adapter and response id, and forwards it to GoogleAdMobService.sendEventFirebase. For
 * several stages it also passes the map to AdEventDelegate, with the ad's ref and type name added.
 * The "flow_seq" value orders the stages of one ad's life: SDK init (01, 02), request (03), load
 * result (04, 05), paid value (10), open failure (11), close (12) and reward (13); 06 to 09 come
 * from GoogleAdMobService.setEvent. A successful load also records the ResponseInfo under the ref,
 * which the floating overlay and destroy use later.
 */
package com.dc.angry.ad_admob

import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate
import com.dc.libs_ad_admob.AdMobAdType
import com.dc.libs_ad_admob.IAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Holds only the service, and all shared state (response info, client data, placement) lives
 * there, so one listener instance serves every ad ref.
 */
class AdMobEventListener(private val service: GoogleAdMobService) : IAdListener {
    override fun admob_ad_load_success(
        placeId: String,
        adType: AdMobAdType,
        ref: String,
        responseInfo: ResponseInfo?
    ) {
        // Stored even when null. FloatingAdLifecycle treats a null entry the same as no entry and
        // dismisses itself. GoogleAdMobService.destroy removes the entry again.
        service.adResponseInfo[ref] = responseInfo
        // Load-stage events use the literal placement "default", while later stages read
        // service.adPlacement, which may carry the value set by a PROCEED_TO_WATCH event.
        val map = mapOf(
            "flow_seq" to "04",
            "ad_placement" to "default",
            "ad_placement_id" to placeId,
            "ad_source" to responseInfo?.mediationAdapterClassName,
            "ad_response_id" to responseInfo?.responseId,
        )
        service.sendEventFirebase(
            adType,
            "admob_ad_load_success",
            map
        )

        // The extra ad_uuid and ad_type keys go only to the delegate; the Firebase event above got
        // the map without them.
        AdEventDelegate.run {
            logAdmobAdLoadSuccess(
                map + mapOf(
                    "ad_uuid" to ref,
                    "ad_type" to adType.toAdTypeName()
                )
            )
            // requestId is always null here. Placement is turned into text because adPlacement
            // returns whatever object the client stored in clientData.
            logAdLoadSuccess(
                aggPlatform = source_name,
                uuid = ref,
                sourceName = responseInfo?.mediationAdapterClassName,
                unitId = placeId,
                placement = service.adPlacement.toString(),
                requestId = null,
                responseId = responseInfo?.responseId,
                type = adType.toAdTypeName()
            )
        }
    }

    /**
     * A load failure is reported only to Firebase; no delegate call is made for it.
     */
    override fun admob_ad_load_fail(placeId: String, adType: AdMobAdType, ref: String, adError: AdError?) {
        service.sendEventFirebase(
            adType,
            "admob_ad_load_fail",
            mapOf(
                "flow_seq" to "05",
                "ad_placement" to "default",
                "ad_placement_id" to placeId,
                "error_code" to adError?.code,
            )
        )
    }

    override fun admob_ad_request(placeId: String, adType: AdMobAdType, ref: String) {
        service.sendEventFirebase(
            adType,
            "admob_ad_request",
            mapOf(
                "flow_seq" to "03",
                "ad_placement" to "default",
                "ad_placement_id" to placeId,
            )
        )
    }

    override fun admob_ad_open_fail(
        placeId: String,
        adType: AdMobAdType,
        ref: String,
        responseInfo: ResponseInfo?,
        adError: AdError?
    ) {
        val map = mapOf(
            "flow_seq" to "11",
            "ad_placement" to service.adPlacement,
            "ad_placement_id" to placeId,
            "ad_source" to responseInfo?.mediationAdapterClassName,
            "ad_response_id" to responseInfo?.responseId,
            "error_code" to adError?.code,
        )
        service.sendEventFirebase(
            adType,
            "admob_ad_open_fail",
            map
        )
        AdEventDelegate.run {
            logAdMobAdOpenFail(
                service.clientData,
                map + mapOf(
                    "ad_uuid" to ref,
                    "ad_type" to adType.toAdTypeName()
                )
            )
            // After an open failure the play is also recorded as cancelled for this ref.
            logAdPlayCancel(uuid = ref)
        }
    }

    /**
     * Opening is logged only through the delegate. The Firebase "admob_ad_open_success" event is
     * sent from the paid-event callback instead, so it carries the ad value.
     */
    override fun admob_ad_open_success(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?) {
        AdEventDelegate.logAdPlayStart(uuid = ref)
    }

    override fun admob_ad_ad_paid_event(
        placeId: String,
        adType: AdMobAdType,
        ref: String,
        responseInfo: ResponseInfo?,
        adValue: AdValue?
    ) {
        val map = mapOf(
            "flow_seq" to "10",
            "ad_placement" to service.adPlacement,
            "ad_placement_id" to placeId,
            "ad_source" to responseInfo?.mediationAdapterClassName,
            "ad_value" to adValue?.valueMicros,
            "ad_response_id" to responseInfo?.responseId,
        )
        // The value is sent twice. Inside map it becomes text through sendEventFirebase, while
        // ad_value_pam stays a Double because the second map is passed unconverted; for example,
        // 1500 micros gives "1500" and 1500.0.
        service.sendEventFirebase(
            adType,
            "admob_ad_open_success",
            map, mapOf(
                "ad_value_pam" to adValue?.valueMicros?.toDouble()
            )
        )
        AdEventDelegate.run {
            logAdMobAdOpenSuccess(
                service.clientData,
                map + mapOf(
                    "ad_uuid" to ref,
                    "ad_type" to adType.toAdTypeName()
                )
            )
            logAdAdjust(
                valueMicros = adValue?.valueMicros,
                currencyCode = adValue?.currencyCode
            )
            // Value, currency and precision are passed as text, and the eCPM fields are left null.
            logAdGetPrice(
                aggPlatform = source_name,
                uuid = ref,
                sourceName = responseInfo?.mediationAdapterClassName,
                unitId = placeId,
                placement = service.adPlacement.toString(),
                requestId = null,
                responseId = responseInfo?.responseId,
                value = adValue?.valueMicros.toString(),
                valueCurrency = adValue?.currencyCode.toString(),
                precision = adValue?.precisionType.toString(),
                type = adType.toAdTypeName(),
                ecpmUSD = null,
                ecpmCNY = null,
                ecpmLevel = null
            )
        }
    }

    /**
     * Earning the reward marks the play finished. The close with reward that follows does not log
     * it again, while a close without reward logs it itself.
     */
    override fun admob_reward_earn(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?) {
        service.sendEventFirebase(
            adType,
            "admob_reward_earn",
            mapOf(
                "flow_seq" to "13",
                "ad_placement" to service.adPlacement,
                "ad_placement_id" to placeId,
                "ad_source" to responseInfo?.mediationAdapterClassName,
                "ad_response_id" to responseInfo?.responseId,
            )
        )
        AdEventDelegate.logAdPlayFinish(uuid = ref)
    }

    override fun admob_ad_close_with_reward(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?) {
        service.sendEventFirebase(
            adType,
            "admob_ad_close",
            mapOf(
                "flow_seq" to "12",
                "ad_placement" to service.adPlacement,
                "ad_placement_id" to placeId,
                "ad_source" to responseInfo?.mediationAdapterClassName,
                "ad_response_id" to responseInfo?.responseId,
            )
        )
    }

    override fun admob_ad_close_without_reward(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?) {
        service.sendEventFirebase(
            adType,
            "admob_ad_close",
            mapOf(
                "flow_seq" to "12",
                "ad_placement" to service.adPlacement,
                "ad_placement_id" to placeId,
                "ad_source" to responseInfo?.mediationAdapterClassName,
                "ad_response_id" to responseInfo?.responseId,
            )
        )
        AdEventDelegate.logAdPlayFinish(uuid = ref)
    }

    /**
     * Sends the same Firebase event name and flow_seq 09 as
     * GoogleAdMobService.setEvent("CANCEL_WATCH"), but from the SDK side, and also marks the play
     * cancelled.
     */
    override fun admob_cancel_watch(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?) {
        service.sendEventFirebase(
            adType,
            "admob_cancel_watch",
            mapOf(
                "flow_seq" to "09",
                "ad_placement" to service.adPlacement,
                "ad_placement_id" to placeId,
            )
        )
        AdEventDelegate.logAdPlayCancel(uuid = ref)
    }

    /**
     * SDK-level events pass a null ad type, which sendEventFirebase always forwards.
     */
    override fun admob_sdk_init_start() {
        service.sendEventFirebase(
            null,
            "admob_sdk_init_start",
            mapOf("flow_seq" to "01")
        )
    }

    override fun admob_sdk_init_complete(initializationStatus: InitializationStatus) {
        service.sendEventFirebase(
            null,
            "admob_sdk_init_complete",
            mapOf("flow_seq" to "02")
        )
    }

    private val source_name = "AdMob"

    /**
     * The when has no else branch, so it must cover every AdMobAdType constant; adding a constant
     * breaks compilation here until it is mapped.
     */
    private fun AdMobAdType.toAdTypeName(): String = when (this) {
        AdMobAdType.INTERSTITIAL -> "interstitial"
        AdMobAdType.REWARD -> "reward"
    }
}
