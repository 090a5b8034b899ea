package com.dc.angry.libs_ad_tradplus.api

import android.app.Activity
import com.dc.angry.libs_ad_tradplus.TradPlusAdType
import com.dc.angry.libs_ad_tradplus.TradPlusResultLoad
import com.dc.angry.libs_ad_tradplus.TradPlusResultShow

/**
 * One TradPlus ad of one unit, shared by every ref that TradPlusManager hands out for that unit.
 */
interface ITradPlusAd {
    val adType: TradPlusAdType
    val adUnitId: String

    fun isReady(): Boolean

    /**
     * timeout is in seconds; the callback gets exactly one result.
     */
    fun loadAd(timeout: Int, callback: (TradPlusResultLoad) -> Unit)

    fun showAd(activity: Activity, sceneId: String, callback: (TradPlusResultShow) -> Unit)

    fun entryAdScenario(sceneId: String): Boolean
}
