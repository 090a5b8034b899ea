/*
 * Reports an app-launch event and an app-visible event under the "android_launch" category, but
 * only from the process whose name equals the package name. The launch time is captured when this
 * object is first initialized. The visible duration is measured from that moment. The process name
 * is looked up once through several fallbacks and then cached.
 */
package com.dc.angry.abstraction.impl.log.operator

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.utils.common.UIHandler

/**
 * 用于上报应用启动信息
 */
object LaunchEventDelegate {

    //应用启动时间
    private val launchTimeMillis = System.currentTimeMillis()
    /**
     * Public cache of the process name; a null or empty value forces a new lookup.
     */
    var processName: String? = null

    private fun getCurrentProcessName(context: Context): String {
        if (!TextUtils.isEmpty(processName)) return processName!!
        // Application.getProcessName only exists from Android P, so older devices skip straight to
        // the fallbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        }
        if (!TextUtils.isEmpty(processName)) return processName!!
        try {
            // Reflective call to a hidden static method; any failure is swallowed and the
            // ActivityManager scan is tried next.
            val cl = Class.forName("android.app.ActivityThread")
            val m = cl.getMethod("currentProcessName")
            val processNameObj = m.invoke(null)
            if (processNameObj is String) processName = processNameObj
            if (!TextUtils.isEmpty(processName)) return processName!!
        } catch (ignored: Exception) {
        }
        try {
            val pid = android.os.Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses may return null, so it is checked before iterating.
            if (am.runningAppProcesses != null) {
                for (process in am.runningAppProcesses) {
                    if (process.pid == pid) {
                        val pn = process.processName
                        if (pn != null) {
                            processName = pn
                            return processName!!
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // When every lookup fails the empty result is not cached, so the next call retries;
        // isMainProcess then returns false and no event is sent.
        return ""
    }

    private fun logEvent(actionId: String, launchLog: LaunchLogInfo) {
        UIHandler.runOnSubThread {
            val json = JSON.toJSONString(launchLog)
            val jsonObject = JSONObject.parseObject(json)
            AKLogger.event("android_launch", actionId, jsonObject)
        }
    }

    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getCurrentProcessName(context)
    }

    /**
     * 记录应用启动
     */
    fun recordAppLaunch(context: Context) {
        // In secondary processes, such as services in another process, no launch event is sent.
        if (!isMainProcess(context)) return
        //应用启动
        logEvent("launch_3000", LaunchLogInfo(launchTimeMillis, 0))
    }

    /**
     * 记录应用可见上报日志
     */
    fun recordAppVisible(context: Context) {
        if (!isMainProcess(context)) return
        //可见
        logEvent(
            "launch_3001",
            LaunchLogInfo(
                System.currentTimeMillis(),
                System.currentTimeMillis() - launchTimeMillis
            )
        )
    }

    data class LaunchLogInfo(
        var timeMillis: Long,
        var duration: Long
    )
}
