/*
 * Exposes AppsFlyer to the rest of the app for tracking events with the device id attached,
 * reading the AppsFlyer UID and fetching the pre-install name asynchronously. Both service fields
 * must be set before any of these calls.
 */
package com.dc.angry.plugin_m_appsflyer.monitor

import android.os.Handler
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.dc.angry.api.service.external.IAppsFlyer
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.UIHandler

@ServiceProvider(value = IAppsFlyer::class)
class AppsFlyerMonitorService : IAppsFlyer {
    lateinit var androidService: IAndroidService

    lateinit var deviceService: IDeviceService

    override fun track(eventName: String, customData: Map<String, Any?>?) {
        AppsFlyerLib.getInstance()
            .logEvent(androidService.context, eventName, customData?.toMutableMap()?.apply {
                put("dc_device_id", deviceService.dcDeviceId)
            });
    }

    /**
     * Bound to the Looper of the thread that constructs this service; that thread must have one,
     * or the !! throws.
     */
    private val handler = Handler(Looper.myLooper()!!);
    override fun getAfId(): String {
        return AppsFlyerLib.getInstance()
                .getAppsFlyerUID(androidService.context)!!
    }

    override fun getAfPreInstalled(): ITask<String> {
        return Tasker.empty<Void>().hookMap<String> { _, await ->
            UIHandler.runOnSubThread {
                // The pre-install name is read 800 ms later on the handler's thread and handed to
                // await as the task's result.
                handler.postDelayed({
                    await.onSuccess(
                            AppsFlyerProperties.getInstance()
                    .getString("preInstallName"));
                }, 800);
            }
        }.toTask()
    }
}
