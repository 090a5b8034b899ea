/*
 * Lets billing code fetch cached SkuDetails by sku from a consume product manager.
 */
package com.dc.angry.plugin_p_google_6

import com.android.billingclient.api.SkuDetails
import com.dc.angry.api.interfaces.pay.IConsumeProductManager

interface SkuDetailsProvider : IConsumeProductManager {
    fun getSkuDetails(sku: String):SkuDetails?
}
