/*
 * Reports analytics events through Firebase Analytics and is registered under both the external
 * and the internal Firebase service interfaces. getFirebaseAnalytics creates the analytics
 * instance on first use. sendEvent, setConsent and the install event all share that instance, and
 * each skips its work when the instance is null. Both lateinit services must be assigned before
 * onServiceStart or any other method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.dc.angry.firebase

import android.os.Bundle
import android.util.Log
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IFirebase
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IFirebaseInnerService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.apt.ano.ServiceProviders
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.sp.PreferManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

@ServiceProviders(
    ServiceProvider(IFirebase::class),
    ServiceProvider(IFirebaseInnerService::class)
)
class FirebaseMonitorService : IServiceLifecycle<Any>, IFirebase, IFirebaseInnerService {

    /**
     * Supplies the lifecycle streams and the Context used to create the analytics instance.
     */
    lateinit var mAndroidService: IAndroidService

    /**
     * Source of the dc_device_id value attached to every event this class logs.
     */
    lateinit var mDeviceService: IDeviceService

    /**
     * Cached analytics instance. It stays null until a getInstance call succeeds.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onServiceLoad(o: Any?) {

    }

    override fun onServiceStart() {
        // Runs on each emission of the agreement stream, and the stored preference flag lets only
        // the first one through.
        mAndroidService.lifeCycle.onAgreeProtocol.subscribe { mock ->
            // Log the install event only once per installation
            if (!PreferManager.get("firebase/is_first_open", false)) {
                Agl.i("Sensitive information FirebaseMonitorService getOnAgreeProtocol()  mock = %s", mock)
                val firebaseAnalytics = getFirebaseAnalytics()
                if (firebaseAnalytics != null) {
                    val eventData = Bundle()
                    eventData.putString("dc_device_id", mDeviceService.getDcDeviceId())
                    firebaseAnalytics.logEvent("DC_app_installed", eventData)
                }
                // The flag is written even when the analytics instance is null, so a skipped
                // install event is not retried on a later emission.
                PreferManager.set("firebase/is_first_open", true)
            }
        }
    }

    override fun onServiceUnload() {

    }

    /**
     * Copies the caller's map, so the caller's map is never modified, and adds dc_device_id, which
     * replaces any caller value under that key. A null map becomes a one-entry map. Example:
     * {level=3} becomes {level=3, dc_device_id=<device id>}.
     */
    override fun sendEvent(eventName: String, eventData: Map<String, Any>?) {
        val mutableEventData: Map<String, Any> = eventData?.toMutableMap()?.also {
            it["dc_device_id"] = mDeviceService.getDcDeviceId()
        } ?: mapOf("dc_device_id" to mDeviceService.getDcDeviceId())

        Agl.dLazy { "Firebase: eventName = [${eventName}], eventData = [" + JSON.toJSONString(mutableEventData) + "]" }

        val firebaseAnalytics = getFirebaseAnalytics()
        if (firebaseAnalytics != null) {
            // logEvent takes a Bundle, so MapUtils converts the merged map first.
            firebaseAnalytics.logEvent(eventName, MapUtils.convertMapToBundle(mutableEventData))
        }
    }

    /**
     * Maps two flags onto four consent types. ad drives AD_STORAGE, AD_USER_DATA and
     * AD_PERSONALIZATION together, and analytics drives ANALYTICS_STORAGE. Example:
     * setConsent(true, false) grants the three ad types and denies analytics storage. Nothing is
     * sent if the instance cannot be created.
     */
    override fun setConsent(ad: Boolean, analytics: Boolean) {
        val firebaseAnalytics = getFirebaseAnalytics() ?: return
        val adStatus = if (ad) ConsentStatus.GRANTED else ConsentStatus.DENIED
        val analyticsStatus = if (analytics) ConsentStatus.GRANTED else ConsentStatus.DENIED
        val status = mapOf(
            ConsentType.AD_STORAGE to adStatus,
            ConsentType.AD_USER_DATA to adStatus,
            ConsentType.AD_PERSONALIZATION to adStatus,
            ConsentType.ANALYTICS_STORAGE to analyticsStatus
        )
        firebaseAnalytics.setConsent(status)
        Agl.dLazy { "Firebase: setConsent [${status}]" }
    }

    /**
     * The fast path returns the cached instance without locking. Otherwise the class-wide lock
     * makes callers check the field again before calling getInstance. A failure is logged and null
     * is returned, so the next call tries again.
     */
    private fun getFirebaseAnalytics(): FirebaseAnalytics? {
        mFirebaseAnalytics?.let {
            return it
        }
        synchronized(FirebaseMonitorService::class.java) {
            if (mFirebaseAnalytics == null) {
                try {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAndroidService.getContext())
                } catch (e: Exception) {
                    e.printStackTrace()
                    AKLogger.error("create firebase failed, stack: ".plus(Log.getStackTraceString(e)))
                }
            }
        }
        return mFirebaseAnalytics
    }
}
