/*
 * Reads IAB TCF consent values stored in the default SharedPreferences and answers yes/no consent
 * questions from them. Consent strings are treated as '0'/'1' characters, where index n-1 holds
 * item n. Each check requires every listed item to be '1'. Missing keys read as empty strings, so
 * those checks return false rather than throwing.
 */
package com.dc.angry.plugin_ad

import android.content.Context
import android.preference.PreferenceManager

object TcfConsentReader {
    /**
     * Returns null both when the key is absent and when it holds -1.
     */
    fun getGdprApplies(context: Context):Int? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("IABTCF_gdprApplies", -1).let {
                if (it == -1) null else it
            }
    }
    fun getTcString(context: Context):String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_TCString", "") ?: ""
    }

    fun hasPersonalizedConsent(context: Context):Boolean {
        val consents = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_PurposeConsents", "") ?: ""
        // 获取用户同意的所有 Purpose
        val consentedPurposes = listOf(2, 3, 4, 5, 9)
        // Requires '1' at purposes 2, 3, 4, 5 and 9. Example: "1111100010" passes, because
        // positions 2 to 5 and 9 are all '1'.
        return arePurposesConsented(consentedPurposes, consents)
    }

    fun hasBasicConsent(context: Context):Boolean {
        val consents = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_PurposeConsents", "") ?: ""
        // 获取用户同意的所有 Purpose
        val consentedPurposes = listOf(1, 7, 8)
        return arePurposesConsented(consentedPurposes, consents)
    }

    fun hasVendorConsent(context: Context):Boolean {
        val consents = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_VendorConsents", "") ?: ""
        // Vendor 755 is read at index 754 of the vendor string, so any string shorter than 755
        // characters counts as no consent.
        return isPurposeConsented(755, consents)
    }

    fun hasFullConsent(context: Context):Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val consentedPurposes = preferences
            .getString("IABTCF_PurposeConsents", "") ?: ""
        val interestedPurposes = preferences
            .getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        // 获取用户同意的所有 Purpose 1, 3, 4
        val consentedPurposes134 = arePurposesConsented(listOf(1, 3, 4), consentedPurposes)
        // 获取用户同意的所有 Purpose 2, 7, 9, 10
        val consentedOrInterestedPurposes =
            arePurposesConsentedOrInterested(listOf(2, 7, 9, 10), consentedPurposes, interestedPurposes)
        // Purposes 1, 3 and 4 need explicit consent, while 2, 7, 9 and 10 pass with either consent
        // or legitimate interest at that position.
        return consentedPurposes134 && consentedOrInterestedPurposes
    }

    /**
     * The range check guards the index, so purpose 0, a negative purpose, or one past the string's
     * length returns false instead of throwing. Example: with "101", purpose 2 reads index 1,
     * which is '0', so false, and purpose 4 is out of range, so false.
     */
    fun isPurposeConsented(purpose: Int, consents: String): Boolean {
        // 检查指定的 Purpose 是否被用户同意
        return purpose in 1..consents.length && consents[purpose - 1] == '1'
    }

    fun arePurposesConsented(purposes: List<Int>, consents: String): Boolean {
        // An empty purpose list returns true, because all is true over no elements.
        return purposes.all { isPurposeConsented(it, consents) }
    }

    fun arePurposesConsentedOrInterested(
        purposes: List<Int>,
        purposeConsents: String,
        purposeLegitimateInterests: String
    ): Boolean {
        // Each purpose may pass through either string independently. Example: consents "01" and
        // interests "10" satisfy purposes 1 and 2 together.
        return purposes.all {
            isPurposeConsented(it, purposeConsents) || isPurposeConsented(it, purposeLegitimateInterests)
        }
    }

}
