package com.dc.angry.api.service.internal

import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.base.task.ITask

/**
 * @description : 日志记录接口
 */
interface ILogService {
    /**
     * fastjson serializes this field under the key "__info".
     */
    data class EventBean(@JSONField(name = "__info") val __info: String?) // 扩展消息【__info】

    /**
     * 通过业务信息来采集某一个动作
     * @param eventType 标准上报类型 例如click\app\ad\download等
     * @param eventId 事件id 例如例如AW1, AW2, FloatScreenAd, RV2_1等
     * @param extra 扩展消息
     */
    fun event(eventType: String, eventId: String, extra: EventBean?)

    /**
     * 通过业务信息来采集某一个动作
     * @param eventType 标准上报类型 例如click\app\ad\download等
     * @param eventId 事件id 例如例如AW1, AW2, FloatScreenAd, RV2_1等
     * @param extra 扩展消息
     */
    fun event(eventType: String, eventId: String, extra: Map<String, Any?>?)

    /**
     * 通过业务信息来采集某一个动作
     * @param vitalType 标准上报类型 例如click\app\ad\download等
     * @param vitalId 事件id 例如例如AW1, AW2, FloatScreenAd, RV2_1等
     * @param extra 扩展消息
     */
    fun vital(vitalType: String, vitalId: String, extra: Map<String, Any?>?)

    /**
     * 发送dc的监控数据
     */
    fun doMonitor(extra: Any)

    /**
     * 发送服务端监控数据
     * @param httpPath 请求路径
     * @param extra 扩展数据
     */
    fun sendDcMonitor(httpPath: String, extra: Map<String, Any?>): ITask<Boolean>

    /**
     * Plain log levels from trace to fatal, each taking a single message string.
     */
    fun trace(info: String)
    fun debug(info: String)
    fun info(info: String)
    fun warn(info: String)
    fun error(info: String)
    fun fatal(info: String)
}
