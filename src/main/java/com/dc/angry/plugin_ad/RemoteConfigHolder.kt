/*
 * Looks up the remote config service registered under the name firebase and caches it once found.
 * While the lookup returns null, each access to remoteConfig retries it.
 */
package com.dc.angry.plugin_ad

import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IRemoteConfigInnerService

object RemoteConfigHolder {

    private var remoteConfigService: IRemoteConfigInnerService? = null

    val remoteConfig:IRemoteConfigInnerService?
        get() = findRemoteConfig()

    fun findRemoteConfig():IRemoteConfigInnerService? {
        if(remoteConfigService == null) {
            remoteConfigService = ServiceFinderProxy.findService(IRemoteConfigInnerService::class.java,"firebase")
        }
        return remoteConfigService
    }

}
