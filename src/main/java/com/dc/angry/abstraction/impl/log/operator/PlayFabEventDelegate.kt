/*
 * Reports PlayFab login and user-data results as analytics events. Each method sends a fixed
 * action id under the category "android_play_fab" to AKLogger, with a small map built from its
 * arguments. Null values go into the map as they are. The object holds no state, so the methods
 * can be called in any order.
 */
package com.dc.angry.abstraction.impl.log.operator

import com.dc.angry.abstraction.impl.log.AKLogger

object PlayFabEventDelegate {
    @JvmStatic
    fun logDeleteUserDataFailed(error: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_delete_user_data_failed",
            mapOf("error" to error)
        )
    }

    @JvmStatic
    fun logDeleteUserDataSuccess(playFabId: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_delete_user_data_success",
            mapOf("playFabId" to playFabId)
        )
    }

    @JvmStatic
    fun logGetUserDataFailed(error: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_get_user_data_failed",
            mapOf("error" to error)
        )
    }

    @JvmStatic
    fun logGetUserDataSuccess(data: String?) {
        // The fetched user data string itself goes into the event payload.
        AKLogger.event(
            "android_play_fab", "playfab_get_user_data_success",
            mapOf("data" to data)
        )
    }

    /**
     * Of the failure events, only login includes an identifier, the customId, along with the
     * error.
     */
    @JvmStatic
    fun logLoginFailed(customId: String, error: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_login_failed",
            mapOf("customId" to customId, "error" to error)
        )
    }

    @JvmStatic
    fun logLoginSuccess(customId: String, playFabId: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_login_success",
            mapOf("customId" to customId, "playFabId" to playFabId)
        )
    }

    @JvmStatic
    fun logUpdateUserDataFailed(error: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_update_user_data_failed",
            mapOf("error" to error)
        )
    }

    @JvmStatic
    fun logUpdateUserDataSuccess(playFabId: String?) {
        AKLogger.event(
            "android_play_fab", "playfab_update_user_data_success",
            mapOf("playFabId" to playFabId)
        )
    }
}
