/*
 * Wires the AppsFlyer library into the host app's lifecycle as a third-party SDK service.
 * onServiceLoad stores the parsed Config, and onServiceStart then subscribes to two lifecycle
 * events. Both subscriptions need that config and the two service fields. On application create it
 * may register a deep-link listener, builds a conversion listener that only logs attribution
 * results, and initialises the SDK with the dev key. When the user agrees to the protocol it
 * starts the SDK. On the first such agreement recorded in preferences, it also logs an install
 * event carrying the device id.
 */
package com.dc.angry.plugin_m_appsflyer.core

import android.util.Log
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IThirdSdkService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.sp.PreferManager
import java.util.Objects

@ServiceProvider(
    value = IThirdSdkService::class,
    extra = "appsflyer"
)
class AppsFlyerThirdSdkService : IServiceLifecycle<AppsFlyerThirdSdkService.Config>,
    IThirdSdkService {
    /**
     * Must be set before onServiceStart runs, because both subscriptions read it for lifecycle
     * events, the Application and a Context.
     */
    lateinit var mAndroidService: IAndroidService

    /**
     * Must be set before the protocol-agreement callback fires, because it supplies the device id
     * attached to the install event.
     */
    lateinit var mDeviceService: IDeviceService

    /**
     * Set in onServiceLoad and read inside onServiceStart's callbacks, so loading must come first
     * or Kotlin throws UninitializedPropertyAccessException on access.
     */
    private lateinit var config: Config

    override fun onServiceLoad(config: Config) {
        this.config = config
    }

    override fun onServiceStart() {
        mAndroidService.lifeCycle.onApplicationCreate.subscribe {
            // Deep links are subscribed only when the config flag is true, and the listener is
            // registered before init is called further down.
            if (config.is_need_deep_link == true) {
                AppsFlyerLib.getInstance()
                    .subscribeForDeepLink(object : DeepLinkListener {
                        override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                            // Only FOUND falls through to read the deep link; NOT_FOUND and every
                            // other status return early after logging.
                            when (deepLinkResult.status) {
                                DeepLinkResult.Status.FOUND -> {
                                    Log.d("dcsdk", "Deep link found")
                                }
                                DeepLinkResult.Status.NOT_FOUND -> {
                                    Log.d("dcsdk", "Deep link not found")
                                    // No deep link data is delivered in this case
                                    return;
                                }
                                else -> {
                                    val error = deepLinkResult.error
                                    Log.d(
                                        "dcsdk",
                                        "There was an error getting Deep Link data: $error"
                                    )
                                    return;
                                }
                            }

                            val deepLinkObj = deepLinkResult.deepLink

                            try {
                                Log.d(
                                    "dcsdk",
                                    "The DeepLink data is: $deepLinkObj"
                                );
                            } catch (e: Exception) {
                                Log.d(
                                    "dcsdk",
                                    "DeepLink data came back null"
                                );
                                return;
                            }

                            val isDeferred = deepLinkObj.isDeferred

                            if (isDeferred!!) {
                                Log.d("dcsdk", "This is a deferred deep link");
                            } else {
                                Log.d("dcsdk", "This is a direct deep link");
                            }
                    }
                })
            }

            // Each callback only writes to the log, and none of them passes data back into this
            // service.
            val afListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>) {
                    for (attrName in conversionDataMap.keys) {
                        Log.d(
                            "dcsdk",
                            "Conversion attribute: " + attrName +
                                    " = " + conversionDataMap[attrName]
                        )
                    }
                    //安装追踪
                    if (Objects.requireNonNull(conversionDataMap["af_status"]).toString() == "Non-organic") {
                        // Non-organic installs are split further by is_first_launch, which is
                        // compared by its string form against "true".
                        if (Objects.requireNonNull(conversionDataMap["is_first_launch"]).toString() == "true") {
                            Log.d("dcsdk", "Conversion: First Launch");
                        } else {
                            Log.d("dcsdk", "Conversion: Not First Launch");
                        }
                    } else {
                        Log.d("dcsdk", "Conversion: This is an organic install.");
                    }
                }

                override fun onConversionDataFail(errorMessage: String) {
                    Log.d("dcsdk", "error getting conversion data: $errorMessage")
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                    Log.d("dcsdk", "onAppOpenAttribution: This is fake call.")
                }

                override fun onAttributionFailure(errorMessage: String) {
                    Log.d("dcsdk", "error onAttributionFailure : $errorMessage")
                }
            }
            AppsFlyerLib.getInstance()
                .setHost("", "appsflyersdk.com")
            // Init registers the dev key and listener; start is called only once the protocol is
            // agreed in the subscription below.
            AppsFlyerLib.getInstance()
                .init(config.afDevKey, afListener, mAndroidService.application)
        }
        // Start runs on every agreement event, but the install event below is guarded by a
        // persisted flag.
        mAndroidService.lifeCycle.onAgreeProtocol.subscribe() {
            //* you need to initiate AppsFlyer SDK in order to start measuring your app
            AppsFlyerLib.getInstance().start(mAndroidService.application)
            // Check if there the record of first open
            val isFirst = PreferManager.get<Boolean>(
                "af/is_first_open",
                false
            )

            // The flag is written before the event is logged. A first agreement stores true and
            // sends DC_app_installed, and any later agreement skips this block while that
            // preference remains.
            if (!isFirst) {
                PreferManager.set(
                    "af/is_first_open",
                    true
                )
                Agl.i("Sensitive information AppsFlyerThirdSdkService onServiceStart onAgreeProtocol()")
                AppsFlyerLib.getInstance()
                        .logEvent(
                        mAndroidService.context, "DC_app_installed",
                        mapOf(
                        "dc_device_id" to mDeviceService.dcDeviceId
                        )
                    );
            }
        }

    }

    override fun onServiceUnload() {

    }

    /**
     * Built from JSON by fastjson, which maps dev_key to afDevKey and is_need_deep_link to the
     * flag of the same name; both are non-null in Kotlin.
     */
    class Config @JSONCreator constructor(
        @param:JSONField(name = "dev_key") val afDevKey: String,
        @param:JSONField(name = "is_need_deep_link") val is_need_deep_link: Boolean,
    ) {

    }
}
