/*
 * Lookup maps keyed by country or state code, with every entry mapped to true, plus a
 * power-of-three test on counts.
 */
package com.dc.angry.plugin_ad

val emptyRegions = emptyMap<String, Boolean>()
val usCountries = mapOf("US" to true)
val usStates = mapOf("US-CA" to true, "US-VA" to true, "US-CT" to true, "US-CO" to true, "US-UT" to true)
val eeaCountries = mapOf("AT" to true, "BE" to true, "BG" to true, "HR" to true, "CY" to true, "CZ" to true, "DK" to true, "EE" to true, "FI" to true, "FR" to true, "DE" to true, "GR" to true, "HU" to true, "IE" to true, "IT" to true, "LV" to true, "LT" to true, "LU" to true, "MT" to true, "NL" to true, "PL" to true, "PT" to true, "RO" to true, "SK" to true, "SI" to true, "ES" to true, "SE" to true, "GB" to true, "CH" to true, "IS" to true, "LI" to true, "NO" to true)

internal fun isPowerOfThree(count: Int): Boolean = count.checkPowerOfThree()

internal fun Int.checkPowerOfThree(): Boolean {
    if (this <= 0) return false
    // Takes the base-3 logarithm as log10(n)/log10(3), and a whole-number result means a power of
    // three: 1 gives 0.0 and so true, while 6 gives about 1.63 and so false.
    val result = (Math.log10(this.toDouble()) / Math.log10(3.0))
    return result - result.toInt() == 0.0
}
