/*
 * Base for log machines that store and upload log files. Subclasses supply the strategy and log
 * type. dump passes entries to the strategy. send compresses a payload and posts it through the
 * gateway. The read and delete methods find the file for a day by its type-and-date name under the
 * cache directories. Services, package info and the strategy are looked up lazily and then cached
 * in fields.
 */
package com.dc.angry.abstraction.abs.log

import android.content.pm.PackageInfo
import android.os.Build
import android.util.Base64
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dc.angry.api.bean.log.AbsLogInfo
import com.dc.angry.api.bean.service.crash.CrashRespondData
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.interfaces.ICompressHandler
import com.dc.angry.api.interfaces.log.ILogMachine
import com.dc.angry.api.interfaces.log.ILogMachineStrategy
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IBackendLogService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.AppUtils
import com.dc.angry.utils.common.CachePathUtils
import com.dc.angry.utils.common.DateUtil
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.FileIOUtils
import com.dc.angry.utils.common.Utils
import com.dc.angry.utils.time.SingleThread
import java.io.File
import java.util.Date

abstract class AbsLogMachine<T : AbsLogInfo> : ILogMachine<T> {

    /**
     * isXCrashFile matches this text anywhere in a file name, not only at the start.
     */
    private val X_CRASH_PREFIX = "tombstone"

    private var compressHandler: ICompressHandler? = null
    private var mPkgInfo: PackageInfo? = null
    private var mBackendLogService: IBackendLogService? = null
    private var mGatewayService: IGatewayInnerService? = null
    private var logStrategy: ILogMachineStrategy<T>? = null

    /**
     * Builds the strategy on first use. A strategy set earlier through changeLogStrategy is kept
     * and not rebuilt.
     */
    override fun getStrategy(): ILogMachineStrategy<T> {
        if (logStrategy == null) {
            logStrategy = initStrategy()
        }
        return logStrategy!!
    }

    override fun changeLogStrategy(strategy: ILogMachineStrategy<T>) {
        logStrategy = strategy
    }

    override fun logFilesFromOtherPlace(): Array<File>? {
        return null
    }

    /**
     * Returns the largest Long, so this class sets no practical upload limit.
     */
    override fun limitUploadCount(): Long {
        return Long.MAX_VALUE
    }

    /**
     * 初始化日志策略
     */
    abstract fun initStrategy(): ILogMachineStrategy<T>

    /**
     * Writing raw text is ignored here.
     */
    override fun write(data: String) {
        /* no-op */
    }

    override fun isXCrashFile(file: File): Boolean {
        val fileName = file.name
        return fileName.contains(X_CRASH_PREFIX)
    }

    private fun gatewayService(): IGatewayInnerService {
        if (mGatewayService == null) {
            mGatewayService = ServiceFinderProxy.findService(IGatewayInnerService::class.java)
        }
        // Throws NullPointerException if no gateway service is registered.
        return mGatewayService!!
    }

    /**
     * Builds the payload and request in one step. It then waits five seconds on SingleThread
     * before handing the request to the gateway, and returns the converted response.
     */
    override fun send(data: String, file: String): ITask<CrashRespondData> {
        return Tasker.just {
            // The true flag keeps keys in insertion order in the serialized JSON.
            val jsonObject = JSONObject(true)
            jsonObject["act_id"] = "1403"
            jsonObject["log_type"] = logType()
            jsonObject["device_id"] = DeviceUtil.getDeviceId()
            jsonObject["device_type"] = Build.MODEL
            jsonObject["device_os"] = "Android"
            jsonObject["os_version_code"] = Build.VERSION.SDK_INT
            jsonObject["os_version_name"] = Build.VERSION.RELEASE
            // The stack text is compressed and then Base64-encoded by compressData.
            jsonObject["stack_info"] = compressData(data)
            // A failure reading package info is only printed, and the request is still sent
            // without the app fields.
            try {
                val app = Utils.getApp()
                val pkgName = app.packageName
                if (mPkgInfo == null) {
                    mPkgInfo = AppUtils.getPackageInfo(pkgName)
                }
                jsonObject["app_pkg_name"] = pkgName
                jsonObject["app_version_code"] = mPkgInfo?.versionCode
                jsonObject["app_version_name"] = mPkgInfo?.versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Extra fields are added to the subclass's extArgs object, so the send time, file date
            // and SDK version join what it returns.
            jsonObject["ext"] = extArgs().also {
                it["send_time"] = DateUtil.date("yyyy-MM-dd'T'HH:mm:ssZ")
                it["file_date"] = file
                it["sdk_version"] = "3.2.10-rc.12"
            }

            IBaseGatewayService.GatewayRequestInfo().also {
                it.setBody(jsonObject.toJSONString())
                it.servicePath = "sdkerr"
            }
        }.hookMap { info, await ->
            SingleThread.asyncWait(5 * 1000L) {
                await.onSuccess(info)
            }
        }.taskMap {
            gatewayService().distributeWithConvert(
                    it,
                    CrashRespondData::class.java
            )
        }.map { it.item2 }
                .toTask()
    }

    override fun getFileName(date: Long): String {
        // The name is the log type, a hyphen, then the date as yyyy_MM_dd with underscores. read
        // and delete rely on this format.
        return logType() + "-" + DateUtil.date(date, "yyyy_MM_dd")
    }

    /**
     * Unlike the gateway lookup, this returns null when the service is missing.
     */
    private fun getBackendLogService(): IBackendLogService? {
        if (mBackendLogService == null) {
            mBackendLogService = ServiceFinderProxy.findService(IBackendLogService::class.java)
        }
        return mBackendLogService
    }

    private fun getCompressHandler(): ICompressHandler {
        if (this.compressHandler == null) {
            this.compressHandler =
                ServiceFinderProxy.findService("net", ICompressHandler::class.java, "GZIP")
        }
        return compressHandler!!
    }

    override fun dump(data: T): ITask<Unit> {
        return getStrategy().handle(data)
    }

    override fun send(file: String, vararg data: Any?): ITask<CrashRespondData> {
        val jsonArray = JSONArray()
        // Each argument, null included, becomes one JSON array element, and the array text is sent
        // as the data.
        data.forEach { jsonArray.add(it) }
        return send(jsonArray.toJSONString(),file)
    }

    private fun compressData(data: String): String {
        val compressHandler = getCompressHandler()
        // Android Base64.DEFAULT inserts line breaks into the encoded text.
        return String(Base64.encode(compressHandler.compress(data.toByteArray()), Base64.DEFAULT))
    }

    override fun deleteFile(file: File): Boolean {
        return file.delete()
    }

    override fun delete(): Boolean {
        return delete(Date())
    }

    /**
     * Tries the log directory first and then the crash directory. It deletes at most one file, and
     * returns false if neither holds the name.
     */
    override fun delete(date: Date): Boolean {
        val fileName = getFileName(date.time)
        // 优先读取文件, 在获取堆栈文件
        var targetFile = File(CachePathUtils.getLogDirPath(), fileName)
        if (!targetFile.exists()) {
            targetFile = File(CachePathUtils.getCrashLogDirPath(), fileName)
        }
        return if (targetFile.exists()) {
            targetFile.delete()
        } else false
    }

    override fun read(): List<String> {
        return read(Date())
    }

    /**
     * Reads only from the log directory, never the crash directory. A missing file gives an empty
     * list.
     */
    override fun read(date: Date): List<String> {
        val targetFile = File(CachePathUtils.getLogDirPath(), getFileName(date.time))
        return if (targetFile.exists()) {
            FileIOUtils.readFile2List(targetFile)
        } else {
            mutableListOf()
        }
    }
}
