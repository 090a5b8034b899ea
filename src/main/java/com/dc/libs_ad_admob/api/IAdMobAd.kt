package com.dc.libs_ad_admob.api

import android.app.Activity
import com.dc.libs_ad_admob.AdLoadError
import com.dc.libs_ad_admob.AdMobAdType
import com.dc.libs_ad_admob.AdShowStatus
import com.google.android.gms.ads.AdRequest

/**
 * One AdMob ad of one unit: it loads within a timeout in seconds, shows, expires and is destroyed.
 */
interface IAdMobAd {

    fun getAdUnitId(): String

    fun getAdType(): AdMobAdType

    fun isLoaded(): Boolean

    fun isExpired(): Boolean

    fun loadAd(adRequest: AdRequest, timeout: Int, callback: (AdLoadError, Boolean) -> Unit)

    fun show(activity: Activity, callback: (AdShowStatus) -> Unit)

    fun destroy()
}
