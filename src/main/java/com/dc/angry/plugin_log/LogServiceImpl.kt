/*
 * Routes log calls from the rest of the app to four loggers: system, event, vital and big-data.
 * The config is stored on load. On service start the code subscribes to the Android onCreate
 * signal, which builds the loggers. It then marks the service initialized and runs any pending
 * init callback. It also schedules a main-thread flush of all four loggers. Every logging method
 * writes to Agl and then forwards to its logger, so these methods must only be called after
 * onCreate has fired.
 */
package com.dc.angry.plugin_log

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.ILogInnerService
import com.dc.angry.api.service.internal.ILogService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.apt.ano.ServiceProviders
import com.dc.angry.base.task.ITask
import com.dc.angry.plugin_log.api.ISendListener
import com.dc.angry.plugin_log.api.IUploader
import com.dc.angry.plugin_log.api.logger.IBigDataLogger
import com.dc.angry.plugin_log.api.logger.IEventLogger
import com.dc.angry.plugin_log.api.logger.ISystemLogger
import com.dc.angry.plugin_log.api.logger.IVitalLogger
import com.dc.angry.plugin_log.helper.ThreadHelper
import com.dc.angry.plugin_log.log.LogUploader
import com.dc.angry.plugin_log.log.logger.BigDataLogger
import com.dc.angry.plugin_log.log.logger.EventLogger
import com.dc.angry.plugin_log.log.logger.SystemLogger
import com.dc.angry.plugin_log.log.logger.VitalLogger
import com.dc.angry.utils.common.AppUtils
import com.dc.angry.utils.log.Agl

/**
 * log service impl
 */
@ServiceProviders(
    ServiceProvider(ILogService::class),
    ServiceProvider(ILogInnerService::class)
)
class LogServiceImpl : ILogService, ILogInnerService, IServiceLifecycle<LogServiceImpl.Config> {

    /**
     * Assigned in onServiceLoad and read by initContext and sendDcMonitor, so loading must come
     * before onCreate fires.
     */
    private lateinit var config: Config

    /**
     * Must be assigned before onServiceStart, which subscribes to its lifecycle and later reads
     * its context.
     */
    lateinit var androidService: IAndroidService

    /**
     * Written in initContext and read in registerInitCallback, both inside synchronized(this). A
     * callback is therefore either stored before init or run at once after it.
     */
    @Volatile
    private var initialized = false

    private lateinit var systemLogger: ISystemLogger
    private lateinit var eventLogger: IEventLogger
    private lateinit var vitalLogger: IVitalLogger
    private lateinit var bigDataLogger: IBigDataLogger

    private lateinit var sendListener: ISendListener

    /**
     * Holds at most one pending callback. A second registration before init replaces the first.
     */
    @Volatile
    private var listener: ((ILogService) -> Int)? = null

    override fun onServiceStart() {
        androidService.lifeCycle.onCreate.subscribe {
            initContext()
            // 1000 * 10 = 10,000 ms, so the first flush happens ten seconds after onCreate.
            ThreadHelper.postInMainThreadDelayed(1000 * 10) {
                sendListener.send()
            }
        }
    }

    private fun initContext() {
        systemLogger = SystemLogger(config.isTest)
        eventLogger = EventLogger(androidService.context, config.isTest)
        vitalLogger = VitalLogger(androidService.context, config.isTest)
        bigDataLogger = BigDataLogger(androidService.context, config.isTest)
        // The flush calls send on the concrete logger classes, so the casts fail if initContext
        // ever assigns other implementations.
        sendListener = object : ISendListener {
            override fun send() {
                (systemLogger as SystemLogger).send()
                (eventLogger as EventLogger).send()
                (vitalLogger as VitalLogger).send()
                (bigDataLogger as BigDataLogger).send()
            }
        }
        synchronized(this) { initialized = true }

        // A callback stored before init runs here exactly once and is then cleared, so it is not
        // run again.
        listener?.let {
            it.invoke(this)
        }
        listener = null
    }

    override fun onServiceLoad(config: Config) {
        this.config = config
    }

    override fun onServiceUnload() {
    }

    /**
     * isTest is nullable and is read from the JSON key is_test, then passed unchanged to every
     * logger and uploader.
     */
    data class Config @JSONCreator constructor(
        @JSONField(name = "is_test") val isTest: Boolean?
    )

    override fun debug(info: String) {
        /**
         * Debug messages are dropped entirely unless the app is debuggable. The same applies to
         * trace.
         */
        if (AppUtils.isAppDebug()) {
            Agl.d("angry_log_debug: info = $info")
            systemLogger.log(ISystemLogger.LogLevel.DEBUG, info)
        }
    }

    override fun doMonitor(extra: Any) {
        Agl.d("angry_do_monitor: extra = $extra")
        bigDataLogger.log(extra)
    }

    override fun error(info: String) {
        Agl.e("angry_log_error: info = $info")
        systemLogger.log(ISystemLogger.LogLevel.ERROR, info)
    }

    override fun event(eventType: String, eventId: String, extra: Map<String, Any?>?) {
        Agl.d("angry_event: eventType = $eventType , eventId = $eventId , extra = $extra")
        eventLogger.log(eventType, eventId, extra)
    }

    override fun fatal(info: String) {
        Agl.e("angry_log_fatal: info = $info")
        systemLogger.log(ISystemLogger.LogLevel.FATAL, info)
    }

    override fun info(info: String) {
        Agl.i("angry_log_info: info = $info")
        systemLogger.log(ISystemLogger.LogLevel.INFO, info)
    }

    override fun internal(throwable: Throwable) {
        Agl.d("angry_event_internal: throwable = $throwable")
        eventLogger.internal(throwable)
    }

    override fun sendDcMonitor(
        httpPath: String,
        extra: Map<String, Any?>
    ): ITask<Boolean> {
        Agl.d("sendDcMonitor: httpPath = $httpPath ,  extra = $extra")
        // Builds a new uploader on every call and reads only config, not the loggers. It therefore
        // needs onServiceLoad but not onCreate.
        return LogUploader<Any>(config.isTest).uploadBigData(httpPath, extra)
    }

    override fun trace(info: String) {
        if (AppUtils.isAppDebug()) {
            Agl.d("angry_log_trace: info = $info")
            systemLogger.log(ISystemLogger.LogLevel.TRACE, info)
        }
    }

    override fun vital(vitalType: String, vitalId: String, extra: Map<String, Any?>?) {
        Agl.d("angry_vital: vitalType = $vitalType , vitalId = $vitalId , extra = $extra")
        vitalLogger.logVital(vitalType, vitalId, extra)
    }

    override fun warn(info: String) {
        Agl.w("angry_log_warn: info = $info")
        systemLogger.log(ISystemLogger.LogLevel.WARN, info)
    }

    /**
     * Shares the lock with initContext, so a callback registered after init runs immediately on
     * the caller's thread.
     */
    override fun registerInitCallback(popCachedLogs: (invoke: ILogService) -> Int): Unit = synchronized(this) {
        if (this.initialized) {
            popCachedLogs.invoke(this)
        } else {
            this.listener = popCachedLogs
        }
    }

    /**
     * Overload of event that takes an EventBean in place of a map. It is forwarded to the same
     * event logger.
     */
    override fun event(eventType: String, eventId: String, extra: ILogService.EventBean?) {
        Agl.d("angry_event: eventType = $eventType , eventId = $eventId , extra = $extra")
        eventLogger.log(eventType, eventId, extra)
    }
}
