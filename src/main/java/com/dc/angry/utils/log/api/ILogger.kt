package com.dc.angry.utils.log.api

import com.dc.angry.base.arch.func.Func0
import com.dc.angry.base.arch.tuple.Tuple2

/**
 * <p>日志接口</p>
 */
interface ILogger {

    /**
     * <p>调试日志</p>
     * @param arg Func0<Tuple2<String, Array<out Any?>>>
     */
    fun d(arg: Func0<Tuple2<String, Array<out Any?>>>)

    /**
     * <p>调试日志</p>
     * @param msg String
     * @param obj Array<out Any?>
     */
    fun d(msg: String, vararg obj: Any?)


    /**
     * <p>输出日志</p>
     * @param arg Func0<Tuple2<String, Array<out Any?>>>
     */
    fun i(arg: Func0<Tuple2<String, Array<out Any?>>>)

    /**
     * <p>输出日志</p>
     * @param msg String
     * @param obj Array<out Any?>
     */
    fun i(msg: String, vararg obj: Any?)



    /**
     * <p>输出警示日志</p>
     * @param arg Func0<Tuple2<String, Array<out Any?>>>
     */
    fun w(arg: Func0<Tuple2<String, Array<out Any?>>>)

    /**
     * <p>输出警示日志</p>
     * @param msg String
     * @param obj Array<out Any?>
     */
    fun w(msg: String, vararg obj: Any?)


    /**
     * <p>输出错误日志</p>
     * @param arg Func0<Tuple2<String, Array<out Any?>>>
     */
    fun e(arg: Func0<Tuple2<String, Array<out Any?>>>)

    /**
     * <p>输出错误日志</p>
     * @param msg String
     * @param obj Array<out Any?>
     */
    fun e(msg: String, vararg obj: Any?)

    /**
     * <p>输出日志</p>
     *
     * @param priority 日志级别
     * @param msg      日志信息
     * @param obj      日志参数
     */
    fun lm(priority: P, msg: String, vararg obj: Any?)

    /**
     * <p>输出日志</p>
     *
     * @param msg 日志信息
     * @param obj 日志参数
     */
    fun lm(msg: String, vararg obj: Any?)


    /**
     * <p>输出日志</p>
     *
     * @param obj 日志参数
     */
    fun lm(vararg obj: Any?)

    /**
     * <p>切换调试模式</p>
     *
     * @param toDebug 是否开启debug模式
     */
    fun toggleDebugMode(toDebug: Boolean)

    /**
     * <p>是否开启系统日志</p>
     *
     * @param toSystemLog 是否开启系统日志
     */
    fun toggleSystemLog(toSystemLog: Boolean)

    /**
     * <p>当前是否DEBUG模型</p>
     */
    fun isDebugMode(): Boolean

    /**
     * <p>日志分级</p>
     */
    enum class P {
        /**
         * Declaration order fixes each level's ordinal, from v = 0 to e = 4, and compareTo follows
         * it. Reordering or inserting entries changes any comparison or stored ordinal. Only v has
         * no shortcut method here; d, i, w and e each match a method of the same name.
         */
        v, d, i, w, e
    }
}
