/*
 * Writes debug log lines only when the running app's ApplicationInfo has FLAG_DEBUGGABLE set.
 */
package com.dc.angry.libs_ad_tradplus.utils

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log

object Logger {

    private val debuggable by lazy { isAppDebug() }

    /**
     * Obtains the current Application by reflection on ActivityThread, so no Context is needed.
     * Any exception, including a null from the !! casts, yields false.
     */
    fun isAppDebug(): Boolean {
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentApplicationMethod = activityThreadClass.getMethod("currentActivityThread")
            val activityThread = currentApplicationMethod.invoke(null)
            val getApplication = activityThreadClass.getMethod("getApplication")

            val application = getApplication.invoke(activityThread) as? Application
            val packageManager = application?.packageManager
            val applicationInfo = packageManager?.getApplicationInfo(application!!.packageName, 0)

            (applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * debuggable is evaluated lazily, so the reflection runs once, on the first call.
     */
    fun d(tag:String,msg: String) {
        if(debuggable){
            Log.d(tag,msg)
        }
    }
}
