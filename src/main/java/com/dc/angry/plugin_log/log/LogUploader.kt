package com.dc.angry.plugin_log.log

import com.alibaba.fastjson.JSON
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.IUploader
import com.dc.angry.utils.common.AppUtils
import com.dc.angry.utils.common.DeviceUtil

/**
 * Sends the loggers' entries and the monitor data to the log server through the SDK's gateway
 * (service path adtrace.v2). The server took them when it answers status 0.
 */
internal class LogUploader<T>(private val isTest: Boolean?) : IUploader<T>, IBigData<T> {

    override fun upload(tag: String, data: List<T>, force: Boolean): ITask<Boolean> {
        // An empty batch that is not forced is not sent: nothing is left to send.
        val report = reportLog(IBigData.LogInfo(tag, clientInfo(), data), force) ?: return Tasker.success(true)
        return Tasker.from(report).map { it.status == 0 }.toTask()
    }

    fun uploadBigData(httpPath: String, extra: Map<String, Any?>): ITask<Boolean> =
        Tasker.from(reportMonitor(IBigData.MonitorInfo(httpPath, extra), true)).map { it.status == 0 }.toTask()

    override fun reportLog(data: IBigData.LogInfo<T>, force: Boolean): ITask<IBigData.LogRespBean>? =
        if (data.data_array.isEmpty() && !force) null else report(LogUrls.clientEventMultiple, data)

    override fun reportMonitor(data: IBigData.MonitorInfo, force: Boolean): ITask<IBigData.LogRespBean> =
        report(data.http_path, data.data)

    private fun report(httpPath: String, body: Any): ITask<IBigData.LogRespBean> {
        val request = IBaseGatewayService.GatewayRequestInfo().also {
            it.servicePath = "adtrace.v2"
            it.httpPath = httpPath
            it.setBody(JSON.toJSONString(body))
        }
        return Tasker.from(ServiceFinderProxy.findService(IGatewayInnerService::class.java)
            .distributeWithConvert(request, IBigData.LogRespBean::class.java))
            .map { it.item2 }
            .toTask()
    }

    /**
     * A test build's entries are sent under the log environment TEST, others under the package's.
     */
    private fun clientInfo(): IBigData.LogInfo.ClientInfo {
        val packageService = ServiceFinderProxy.findService(IPackageService::class.java)
        return IBigData.LogInfo.ClientInfo(
            DeviceUtil.getDeviceId(),
            packageService.appKey,
            packageService.gameId,
            if (isTest == true) "TEST" else packageService.logEnv,
            packageService.sdkVersion,
            AppUtils.getAppVersionCode(),
            AppUtils.getAppVersionName()
        )
    }
}
