package com.dc.libs_ad_admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * What the shared AdMobManager tells the app's ad code: the SDK's start, each ad's request and load,
 * and each step of a show. placeId is the ad unit, ref the manager's ref for the ad.
 */
interface IAdListener {
    fun admob_sdk_init_start()

    fun admob_sdk_init_complete(initializationStatus: InitializationStatus)

    fun admob_ad_request(placeId: String, adType: AdMobAdType, ref: String)

    fun admob_ad_load_success(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)

    fun admob_ad_load_fail(placeId: String, adType: AdMobAdType, ref: String, adError: AdError?)

    fun admob_ad_open_success(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)

    fun admob_ad_open_fail(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?, adError: AdError?)

    fun admob_ad_ad_paid_event(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?, adValue: AdValue?)

    fun admob_reward_earn(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)

    fun admob_ad_close_with_reward(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)

    fun admob_ad_close_without_reward(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)

    fun admob_cancel_watch(placeId: String, adType: AdMobAdType, ref: String, responseInfo: ResponseInfo?)
}
