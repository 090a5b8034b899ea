/*
 * Wraps a tag and an extra map into a CustomInfo stamped with the current time in milliseconds,
 * the fixed app key and the device's dcDeviceId, which is read again on each call.
 */
package com.dc.angry.plugin_m_dc_refactor.utils

import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.plugin_m_dc_refactor.api.IBigDataMonitor

internal class CustomInfoBuilder(
    private val appKey: String,
    private val deviceService: IDeviceService
) {
    fun buildCustomInfo(msgTag: String, extra: Map<String, Any?>): IBigDataMonitor.CustomInfo {
        return IBigDataMonitor.CustomInfo(
            System.currentTimeMillis(),
            appKey,
            deviceService.dcDeviceId,
            msgTag,
            extra
        )
    }
}
