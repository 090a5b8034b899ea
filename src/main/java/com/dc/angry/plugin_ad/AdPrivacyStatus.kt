/*
 * Holds the privacy inputs for ad requests; isAdult defaults to true and every other field to
 * null.
 */
package com.dc.angry.plugin_ad

data class AdPrivacyStatus(
    val isAdult: Boolean? = true,
    val isPersonalized: Boolean? = null,
    val ipAddress: String? = null,
    val country: String? = null,
    val province: String? = null,
    val consentReselector: (() -> Unit)? = null,
)
