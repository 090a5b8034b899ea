/*
 * Records vital events as VitalLogBean entries under the angry_vital tag, each tagged with the
 * engine type and version. logVital reads those two values from common_config.json in the assets.
 * That file is read and parsed once and then reused through configJsonText and configJsonObject.
 * The bean goes into a DbLogRepository, and the inherited send() runs only after the write
 * succeeds; a failed write is only logged.
 */
package com.dc.angry.plugin_log.log.logger

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.parser.Feature
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.logger.IVitalLogger
import com.dc.angry.plugin_log.log.LogUploader
import com.dc.angry.plugin_log.log.repository.DbLogRepository
import com.dc.angry.plugin_log.utils.TimeUtils
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.Utils
import com.dc.angry.utils.log.Agl
import java.util.Date

internal class VitalLogger(context: Context, isTest: Boolean?)
    : LogSender<VitalLogger.VitalLogBean>(), IVitalLogger {


    /**
     * Set only inside getConfigValue, right after configJsonText is filled, and read only there.
     */
    private lateinit var configJsonObject: JSONObject
    private val tableName = "angry_vital"
    private val repository: DbLogRepository<VitalLogBean> = DbLogRepository(getTag(), context, VitalLogBean::class.java)
    private val uploader: LogUploader<VitalLogBean> = LogUploader(isTest)

    override fun getTag() = tableName

    override fun getRepository() = repository

    override fun getUploader() = uploader

    override fun logVital(type: String, vitalId: String, extra: Any?) {
        val timestamp = TimeUtils.getISO8601Timestamp(Date())
        // Both lookups return "" on any error, so a missing or broken config never stops the event
        // from being stored.
        val engineType = getConfigValue("engineType")
        val engineVersion = getConfigValue("engineVersion")
        val source = repository.put(VitalLogBean(
            timestamp, type, vitalId, extra, engineType, engineVersion))
        Tasker.from(source).await({ send() }, { error -> logError(error) })
    }

    /**
     * An empty string marks the config as not yet loaded; if reading fails or yields empty text,
     * the next call tries again.
     */
    private var configJsonText = ""

    // 读取 common_config.json 中的配置项，出错时返回空字符串
    private fun getConfigValue(key: String) = try {
        if (configJsonText == "") {
            configJsonText = DeviceUtil.readAssets(Utils.getApp(), "common_config.json")
            configJsonObject =
                JSONObject.parseObject(configJsonText,
                    Feature.OrderedField)
        }
        // A missing key makes getString return null, and the resulting exception is caught below,
        // so the key maps to "".
        configJsonObject.getString(key)!!
    } catch (t: Exception) {
        ""
    }


    companion object {

        private fun logError(error: Throwable) = Agl.e { Tuple2(Log.getStackTraceString(error), arrayOf()) }
    }


    /**
     * The engine fields are typed Any? but always receive getConfigValue's String, which is ""
     * when the value can't be read.
     */
    data class VitalLogBean @JSONCreator constructor(
        @JSONField(name = "event_time") val event_time: String?,
        @JSONField(name = "vital_type") val vital_type: String,
        @JSONField(name = "vital_id") val vital_id: String,
        @JSONField(name = "extra") val extra: Any?,
        @JSONField(name = "engine_type") val engine_type: Any?,
        @JSONField(name = "engine_version") val engine_version: Any?)
}
