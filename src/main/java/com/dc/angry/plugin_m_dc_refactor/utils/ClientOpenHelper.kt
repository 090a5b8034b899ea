/*
 * Keeps a one-time client_open flag in PreferManager. The flag reads true until consumeClientOpen
 * first runs, which stores it as false. The ClientOpenInfo passed in is returned unchanged.
 */
package com.dc.angry.plugin_m_dc_refactor.utils

import com.dc.angry.plugin_m_dc_refactor.api.IBigDataMonitor.ClientOpenInfo
import com.dc.angry.utils.sp.PreferManager

internal class ClientOpenHelper {

    fun isClientOpenEnabled(): Boolean {
        return PreferManager.get(clientOpenKey, true)
    }

    fun consumeClientOpen(clientOpenInfo: ClientOpenInfo): ClientOpenInfo {
        if (isClientOpenEnabled())
            PreferManager.set(clientOpenKey, false)
        return clientOpenInfo
    }

    companion object {
        const val clientOpenKey = "client_open"
    }
}
