/*
 * Reports app lifecycle events (ANR, moving to the background or foreground, destruction) to
 * AKLogger under the android_app group, each with a fixed Chinese message and the caller's
 * traceId.
 */
package com.dc.angry.abstraction.impl.log.operator

import com.dc.angry.abstraction.impl.log.AKLogger
import kotlin.jvm.JvmStatic

/**
 * 应用组相关的事件上报
 */
object AppEventDelegate {
    @JvmStatic
    fun logAppAnr(traceId: String) {
        AKLogger.event(
            "android_app",
            "app_anr",
            mapOf(
                "msg" to "应用发生了ANR",
                "traceId" to traceId
            )
        )
    }

    @JvmStatic
    fun logAppEnterBackground(count : Int, traceId: String) {
        AKLogger.event(
            "android_app",
            "app_enter_background",
            mapOf(
                "msg" to "应用进入后台",
                "count" to count,
                "traceId" to traceId
            )
        )
    }

    @JvmStatic
    fun logAppEnterForeground(count : Int, traceId: String) {
        // Same map layout as the background event, so both can be matched by count and traceId.
        AKLogger.event(
            "android_app",
            "app_enter_foreground",
            mapOf(
                "msg" to "应用回到前台",
                "count" to count,
                "traceId" to traceId
            )
        )
    }

    @JvmStatic
    fun logAppOnDestroy(traceId: String) {
        AKLogger.event(
            "android_app",
            "app_destroy",
            mapOf(
                "msg" to "应用被销毁",
                "traceId" to traceId
            )
        )
    }
}
