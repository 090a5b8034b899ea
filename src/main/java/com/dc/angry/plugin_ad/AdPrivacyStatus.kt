package com.dc.angry.plugin_ad

/**
 * Every field is optional. isAdult defaults to true and the rest to null.
 */
data class AdPrivacyStatus(
    val isAdult: Boolean? = true,
    val isPersonalized: Boolean? = null,
    val ip: String? = null,
    val countryCode: String? = null,
    val provinceCode: String? = null,
    val reselectConsent: (() -> Unit)? = null,
)
