/*
 * Holds a process-wide launch mode flag and forwards deep-link intents to the Android service's
 * onNewIntent dispatcher. A single shared instance comes from getInstance, so callers that read or
 * change launcherModel all see the same value.
 */
package com.dc.angry.abstraction

import android.content.Intent
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IAndroidService

class ThirdParamsCallHelp {

    companion object {

        const val MODEL_DEFAULT = 1
        const val MODEL_ACTIVITY_SINGLE_TASK_ = 2
        const val MODEL_ACTIVITY_OTHER = 3

        @Volatile
        private var sInstance: ThirdParamsCallHelp? = null

        /**
         * Uses double-checked locking on the volatile field, so concurrent first calls create only
         * one instance.
         */
        fun getInstance(): ThirdParamsCallHelp {
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = ThirdParamsCallHelp()
                    }
                }
            }
            return sInstance!!
        }
    }

    //1:默认模式  2:Activity singleTask启动  3:其他
    var launcherModel = MODEL_DEFAULT

    /**
     * 处理deeplink deeplinkUri
     */
    fun deepLinkDataListener(intent: Intent) {
        // With no Android service registered, the intent is dropped without error.
        val androidService = ServiceFinderProxy.findService(IAndroidService::class.java) ?: return
        // 在回调中处理deeplink的参数
        androidService.lifeCycleDispatcher.onNewIntent.dispatch(intent)
    }

}
