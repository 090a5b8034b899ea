/*
 * Copies an ad element's fields into Java-visible fields. A REWARD_FIREBASE type, matched in any
 * case, becomes REWARD, and for that type the placement id is taken from the remote config key
 * personalized_adunit_reward.
 */
package com.dc.angry.plugin_ad

import com.dc.angry.api.service.external.IAdService

class AdElementInfo(adElement: IAdService.AdElement) {
    @JvmField val group: String = adElement.group
    @JvmField val platform: String = adElement.platform
    @JvmField val jumpUrl: String = adElement.jump_url
    @JvmField val type: String = if("REWARD_FIREBASE".equals(adElement.type,true)) {
        "REWARD"
    } else {
        adElement.type
    }
    /**
     * A throw during the lookup, a missing remote config service, or a blank value all fall back
     * to the element's own placementId.
     */
    @JvmField val placementId: String = if ("REWARD_FIREBASE".equals(adElement.type, true)) {
        try {
            RemoteConfigHolder.remoteConfig?.getString("personalized_adunit_reward")
                ?.let { if (it.isBlank()) adElement.placementId else it }
        } catch (e: Throwable) {
            null
        }
            ?: adElement.placementId
    } else {
        adElement.placementId
    }

}
