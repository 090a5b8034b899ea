/*
 * Declares how log batches and monitoring records are reported. Each call returns an optional
 * asynchronous task that yields a status and info response. The nested data classes define the
 * payload shapes, with snake_case property names.
 */
package com.dc.angry.plugin_log.log

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.base.task.ITask

internal interface IBigData<T> {

    fun reportLog(data: LogInfo<T>, force: Boolean): ITask<LogRespBean>?

    data class LogInfo<TR>(
        val msg_tag: String, //事件号
        val client_info: ClientInfo,
        val data_array: List<TR?> //这个参数，属于泛型
    ) {
        data class ClientInfo(
            val device_id: String,
            val app_key: String,
            val game_id: String,
            val log_env: String,
            val sdk_version: String,
            val app_version_code: Int,
            val app_version_name: String,
        )
    }

    /**
     * The JSONCreator constructor lets fastjson build this immutable class from a response with
     * "status" and "info" keys.
     */
    data class LogRespBean @JSONCreator constructor(
        @JSONField(name = "status") val status: Int,
        @JSONField(name = "info") val info: String
    )

    data class MonitorInfo(val http_path: String, val data: Any)

    fun reportMonitor(data: MonitorInfo, force: Boolean): ITask<LogRespBean>?

}
