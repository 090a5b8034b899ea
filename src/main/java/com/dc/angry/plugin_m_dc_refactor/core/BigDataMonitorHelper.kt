/*
 * Builds startup and custom monitoring records and hands them to AKLogger.doMonitor. The
 * constructor wraps a CustomInfoBuilder and a ClientOpenInfoBuilder into function fields, and
 * later calls go only through those references. Startup monitoring runs as a task chain. The built
 * ClientOpenInfo first passes through recordOpenTimes, which bumps a stored open counter and lets
 * ClientOpenHelper consume its one-time flag. The info is then sent, and an error is only logged.
 */
package com.dc.angry.plugin_m_dc_refactor.core

import android.util.Log
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.service.external.IAppsFlyer
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_m_dc_refactor.api.IBigDataMonitor.ClientOpenInfo
import com.dc.angry.plugin_m_dc_refactor.api.IBigDataMonitor.CustomInfo
import com.dc.angry.plugin_m_dc_refactor.utils.ClientOpenHelper
import com.dc.angry.plugin_m_dc_refactor.utils.ClientOpenInfoBuilder
import com.dc.angry.plugin_m_dc_refactor.utils.CustomInfoBuilder
import com.dc.angry.utils.common.SPUtils

internal class BigDataMonitorHelper(
    deviceService: IDeviceService,
    androidService: IAndroidService,
    appsFlyer: IAppsFlyer?,
    packageService: IPackageService,
    private val clientOpenHelper: ClientOpenHelper
) {

    /**
     * Bound to CustomInfoBuilder.buildCustomInfo, which takes the message tag and the event data.
     */
    private val customInfoBuilder: (String, Map<String, Any?>) -> CustomInfo
    private val clientOpenTaskBuilder: () -> ITask<ClientOpenInfo>

    init {
        val akKey = packageService.appKey
        CustomInfoBuilder(akKey, deviceService).also {
            customInfoBuilder = it::buildCustomInfo
        }
        ClientOpenInfoBuilder(
            androidService,
            deviceService,
            packageService,
            appsFlyer,
            clientOpenHelper
        ).also {
            clientOpenTaskBuilder = it::build2
        }
    }

    /**
     * 监控应用启动信息
     */
    fun monitorAppOpen() {
        // A new ClientOpenInfo task is built on each call, so every call repeats the counter
        // update and the flag consumption.
        Tasker.from(clientOpenTaskBuilder())
            .map(::recordOpenTimes)
            .await(
                ::sendClientOpen,
                ::logMonitorError
            )
    }

    fun reportEvent(msgTag: String, data: Map<String, Any?>) {
        val info = customInfoBuilder(msgTag, data)
        AKLogger.doMonitor(info)
    }

    //记录打开次数
    private fun recordOpenTimes(clientOpenInfo: ClientOpenInfo): ClientOpenInfo {
        // The count is read with a default of 1, so when nothing is stored the first call reads 1
        // and writes 2. The ClientOpenInfo is not touched by the counter.
        val openTimes = SPUtils.getInstance().getInt(SP_KEY_OPEN_TIMES, 1)
        SPUtils.getInstance().put(SP_KEY_OPEN_TIMES, openTimes + 1)
        return clientOpenHelper.consumeClientOpen(clientOpenInfo)
    }

    companion object {
        private const val SP_KEY_OPEN_TIMES = "open_times"

        //发送ClientOpen
        private fun sendClientOpen(clientOpenInfo: ClientOpenInfo) {
            AKLogger.doMonitor(clientOpenInfo)
        }

        //记录监控过程中的错误
        private fun logMonitorError(t: Throwable) {
            AKLogger.info("BigDataMonitorHelper monitorOfAppOpen: ${Log.getStackTraceString(t)}")
        }
    }
}
