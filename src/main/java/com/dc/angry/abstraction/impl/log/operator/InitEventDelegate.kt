/*
 * Records the stages of an initialization run as analytics events under the "android_init"
 * category. logInitStart sets the shared start time and trace id, and every later event reads
 * them. Each public method builds an InitLogInfo or ErrorInitInfo with the elapsed time since that
 * start. It then hands the result to logEvent, which serializes it and sends it on a sub thread.
 * If logInitStart has not been called first, the trace ids are empty and the durations are
 * measured from zero.
 */
package com.dc.angry.abstraction.impl.log.operator

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.ex.IBusinessCodeException
import com.dc.angry.utils.common.UIHandler
import kotlin.jvm.JvmStatic

object InitEventDelegate {

    /**
     * Stays 0 until logInitStart runs, so any duration computed before then equals the current
     * epoch time in milliseconds.
     */
    private var mInitStartTime: Long = 0
    private var mInitTraceId: String = ""

    /**
     * logInitFinish sets this to null after it runs, so the "init_2004" event is sent at most once
     * per process.
     */
    private var mFinishAction: Action0? = Action0 {
        val finishLogInfo = InitLogInfo(
            mInitTraceId,
            System.currentTimeMillis() - mInitStartTime,
            System.currentTimeMillis()
        )
        //初始化完成的日志动作
        val actionId = "init_2004"

        logEvent(actionId, finishLogInfo)
    }

    @JvmStatic
    fun logClientErrorEvent(e: Throwable, actionId: String, duration: Long, traceId: String) {
        val clientErrorEvent = toErrorLogInfo(e)
        // Joins the run id and the per-call id, so a run "abc" and a call "7" give the trace id
        // "abc-7".
        clientErrorEvent.traceId = "$mInitTraceId-$traceId"
        clientErrorEvent.duration = duration
        logEvent(actionId, clientErrorEvent)
    }

    @JvmStatic
    fun logClientInvokeEvent(actionId: String, duration: Long, traceId: String) {
        val clientSuccessEvent =
            InitLogInfo("$mInitTraceId-$traceId", duration, System.currentTimeMillis())

        logEvent(actionId, clientSuccessEvent)
    }

    private fun logEvent(actionId: String, initLog: Any) {
        // The data class is turned into a JSON string and parsed back into a JSONObject, because
        // that is the form AKLogger.event accepts. All of this happens off the calling thread.
        UIHandler.runOnSubThread {
            val json = JSON.toJSONString(initLog)
            val jsonObject = JSONObject.parseObject(json)
            AKLogger.event("android_init", actionId, jsonObject)
        }

    }

    @JvmStatic
    fun logGameInitFailed(e: Throwable) {
        val gameInitFailLogInfo = toErrorLogInfo(e)
        logEvent("init_2012", gameInitFailLogInfo)
    }

    @JvmStatic
    fun logGameInitSuccess() {
        val gameInitSuccessLogInfo =
            InitLogInfo(
                mInitTraceId,
                System.currentTimeMillis() - mInitStartTime,
                System.currentTimeMillis()
            )

        logEvent("init_2011", gameInitSuccessLogInfo)
    }

    @JvmStatic
    fun logInitBaseEnd() {
        val initBaseEnd = InitLogInfo(
            mInitTraceId,
            System.currentTimeMillis() - mInitStartTime,
            System.currentTimeMillis()
        )
        logEvent("init_2001", initBaseEnd)
    }

    @JvmStatic
    fun logInitFailed(e: Throwable) {
        val evenLog = toErrorLogInfo(e)
        logEvent("init_2003", evenLog)
    }

    @JvmStatic
    fun logInitFinish() {
        // Before logInitStart the trace id is empty, so nothing is sent and the action remains for
        // a later call.
        if (!TextUtils.isEmpty(mInitTraceId)) {
            mFinishAction?.call()
            //保证唯一执行一次
            mFinishAction = null
        }

    }

    /**
     * 日志开始
     */
    @JvmStatic
    fun logInitStart(traceId: String) {
        // Calling this again moves the baseline and replaces the trace id for every event sent
        // afterwards.
        mInitStartTime = System.currentTimeMillis()
        mInitTraceId = traceId

        val initStart =
            InitLogInfo(mInitTraceId, 0, mInitStartTime)

        logEvent("init_2000", initStart)
    }

    @JvmStatic
    fun logInitSuccess() {
        val initSuccess =
            InitLogInfo(
                mInitTraceId,
                System.currentTimeMillis() - mInitStartTime,
                System.currentTimeMillis()
            )

        logEvent("init_2002", initSuccess)
    }

    @JvmStatic
    fun toErrorLogInfo(e: Throwable): ErrorInitInfo {

        //日志错误码
        val errorId = if (e is IBusinessCodeException) {
            // A business exception supplies its code, converted to Int; any other throwable is
            // reported with -1.
            e.code.toInt()
        } else {
            -1
        }
        //异常信息
        val errorInfo = ErrorInitInfo(
            mInitTraceId,
            System.currentTimeMillis() - mInitStartTime,
            errorId,
            Log.getStackTraceString(e)
        )
        return errorInfo
    }

    data class ErrorInitInfo(
        var traceId: String,
        var duration: Long,
        var errorCode: Int,
        var errMessage: String
    )

    data class InitLogInfo(
        var traceId: String,
        var duration: Long,
        var timestamp: Long,
    )

}
