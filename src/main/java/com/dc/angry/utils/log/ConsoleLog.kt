/*
 * Routes each log level to one of two tables of output actions: one writes to android.util.Log
 * after formatting the message itself, the other hands the message and arguments to the orhanobut
 * Logger. Every public method wraps its work in call, so nothing is built or written until
 * toggleDebugMode(true), and any exception thrown while logging is printed instead of propagated.
 * toggleSystemLog switches between the tables, and the switch is read again on every call.
 */
package com.dc.angry.utils.log

import android.util.Log
import android.util.SparseArray
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.arch.func.Func0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.utils.log.api.ILogger
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * Java日志工具类,只在debug模式下允许打印,用于测试.
 */
class ConsoleLog : ILogger {
    private val TAG = "SDK-B-Z-S: "
    /**
     * Key 0 holds the android.util.Log actions and key 1 the Logger actions; each table maps all
     * five levels d, e, i, v and w.
     */
    private val loggerMap = SparseArray<MutableMap<ILogger.P, Action2<String, Array<out Any?>?>>>()
    private var debugMode = false
    private var isSystemLog = false

    init {
        // 系统日志输出
        loggerMap.put(0, mutableMapOf(
                ILogger.P.d to Action2<String, Array<out Any?>?> { msg, arr ->
                    Log.d(TAG, createMessage(msg, arr))
                },
                ILogger.P.e to Action2<String, Array<out Any?>?> { msg, arr ->
                    Log.e(TAG, createMessage(msg, arr))
                },
                ILogger.P.i to Action2<String, Array<out Any?>?> { msg, arr ->
                    Log.i(TAG, createMessage(msg, arr))
                },
                ILogger.P.v to Action2<String, Array<out Any?>?> { msg, arr ->
                    Log.v(TAG, createMessage(msg, arr))
                },
                ILogger.P.w to Action2<String, Array<out Any?>?> { msg, arr ->
                    Log.w(TAG, createMessage(msg, arr))
                }
        ))

        // 自定义日志输出到控制台
        val formatStrategy = PrettyFormatStrategy
                .newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .methodOffset(9)
                .tag(TAG)
                .build()
        // The adapter is registered on the static Logger each time a ConsoleLog is constructed, so
        // it also applies to Logger calls made elsewhere.
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
        loggerMap.put(1, mutableMapOf(
                ILogger.P.d to Action2<String, Array<out Any?>?> { msg, arr ->
                    arr?.let { Logger.d(msg, *arr) } ?: Logger.d(msg, *emptyArray<Any>())
                },
                ILogger.P.e to Action2<String, Array<out Any?>?> { msg, arr ->
                    arr?.let { Logger.e(msg, *arr) } ?: Logger.e(msg)
                },
                ILogger.P.i to Action2<String, Array<out Any?>?> { msg, arr ->
                    arr?.let { Logger.i(msg, *arr) } ?: Logger.i(msg)
                },
                ILogger.P.v to Action2<String, Array<out Any?>?> { msg, arr ->
                    arr?.let { Logger.v(msg, *arr) } ?: Logger.v(msg)
                },
                ILogger.P.w to Action2<String, Array<out Any?>?> { msg, arr ->
                    arr?.let { Logger.w(msg, *arr) }?: Logger.w(msg)
                }
        ))
    }

    /**
     * isSystemLog starts false, so table 1 (Logger) is used until toggleSystemLog(true).
     */
    private fun currentLogger(): Map<ILogger.P, Action2<String, Array<out Any?>?>> = loggerMap[if (isSystemLog) 0 else 1]

    /**
     * Replaces a null argument array with an empty one so the actions always receive an array.
     */
    private fun argStruct(arg: Func0<Tuple2<String, Array<out Any?>>>): Tuple2<String, Array<out Any?>> {
        return arg.call().let {
            if (it.item2 == null) Tuple2(it.item1, arrayOf()) else it
        }
    }

    /**
     * Formats only when there are arguments, so a message with no arguments is logged exactly as
     * given; "id=%d" with [7] gives "id=7", while "50%" with no arguments stays "50%".
     */
    private fun createMessage(message: String, args: Array<out Any?>?): String {
        return if (args.isNullOrEmpty()) {
            message
        } else {
            String.format(message, *args)
        }
    }

    /**
     * getValue throws if a level has no action; call catches such a throw and prints it.
     */
    private fun getLogAction(level: ILogger.P) = currentLogger().getValue(level)

    /**
     * The vararg arrives as an array, which is empty when no arguments are passed.
     */
    override fun d(msg: String, vararg obj: Any?) = call {
        getLogAction(ILogger.P.d).call("${msg}", obj)
    }

    override fun e(msg: String, vararg obj: Any?) = call {
        getLogAction(ILogger.P.e).call("${msg}", obj)
    }

    override fun i(msg: String, vararg obj: Any?) = call {
        getLogAction(ILogger.P.i).call("${msg}", obj)
    }

    /**
     * Each element is appended through its toString, and null appends "null"; the buffer is built
     * even when debug mode is off.
     */
    override fun lm(vararg obj: Any?) {
        val buffer = StringBuilder()
        obj.forEach {
            buffer.append(it)
        }
        call {
            // A null argument array makes createMessage and the Logger actions treat the text as
            // already final.
            getLogAction(ILogger.P.d).call("${getClassName()}$buffer", null)
        }
    }

    override fun w(msg: String, vararg obj: Any?) = call {
        getLogAction(ILogger.P.w).call("${msg}", obj)
    }

    /**
     * The Func0 is invoked only inside call, so building the message is skipped entirely when
     * debug mode is off.
     */
    override fun d(arg: Func0<Tuple2<String, Array<out Any?>>>) = call {
        argStruct(arg).let {
            getLogAction(ILogger.P.d).call(it.item1, it.item2)
        }
    }

    override fun e(arg: Func0<Tuple2<String, Array<out Any?>>>) = call {
        argStruct(arg).let {
            getLogAction(ILogger.P.e).call(it.item1, it.item2)
        }
    }

    override fun i(arg: Func0<Tuple2<String, Array<out Any?>>>) = call {
        argStruct(arg).let {
            getLogAction(ILogger.P.i).call(it.item1, it.item2)
        }
    }

    override fun w(arg: Func0<Tuple2<String, Array<out Any?>>>) = call {
        argStruct(arg).let {
            getLogAction(ILogger.P.w).call(it.item1, it.item2)
        }
    }

    /**
     * When debugMode is false the action is never run.
     */
    private fun call(action: Action0) {
        if (debugMode)
            try {
                action.call()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
    }

    /**
     * Returns a bracketed source file name that lm methods put in front of the message.
     */
    private fun getClassName(): String {
        //Release模式返回空字符
        if (!debugMode) return ""

        // 取调用方所在的文件名
        return Thread.currentThread().stackTrace.run {
            val size = size
            // Frame 5 is taken as the caller; traces of five frames or fewer fall back to
            // "[ConsoleLog]". A frame in MainActivity.kt gives "[MainActivity]".
            if (size <= 5) {
                "[ConsoleLog]"
            } else {
                "[${get(5)?.fileName?.replace("(\\.java|\\.kt)".toRegex(), "")}]"
            }
        }
    }

    override fun lm(msg: String, vararg obj: Any?) = call {
        getLogAction(ILogger.P.d).call("${getClassName()}$msg", obj)
    }

    /**
     * The caller picks the level directly, including v, which has no dedicated public method here.
     */
    override fun lm(priority: ILogger.P, msg: String, vararg obj: Any?) = call {
        getLogAction(priority).call("${getClassName()}$msg", obj)
    }

    override fun isDebugMode(): Boolean = debugMode

    override fun toggleDebugMode(toDebug: Boolean) {
        debugMode = toDebug
    }

    override fun toggleSystemLog(toSystemLog: Boolean) {
        this.isSystemLog = toSystemLog
    }
}
