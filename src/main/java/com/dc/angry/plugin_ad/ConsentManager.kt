/*
 * Wraps the User Messaging Platform consent state behind one process-wide instance.
 * requestConsentUpdate should run first. It refreshes the consent information and, on success,
 * loads and shows a consent form if one is required, reporting to one listener either way.
 * canRequestAds and isPrivacyOptionsRequired read the state that update leaves, and
 * showPrivacyOptionsForm opens the form where the user can change their choice.
 */
package com.dc.angry.plugin_ad

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager private constructor(context: Context) {

    // 实例化获取UMPC实例
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * 可以请求广告吗？
     */
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /**
     * 是否需要提供隐私选项
     * ==Status.REQUIRED
     */
    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * 请求更新同意信息
     */
    fun requestConsentUpdate(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        /**
         * 测试环境配置，添加测试设备哈希id
         */
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
            .build()
        val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        // The success callback chains into the form step and forwards that step's error or null,
        // while the failure callback forwards the update error, so both paths end at the same
        // listener.
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                onConsentGatheringCompleteListener.onConsentGatheringComplete(it)
            }
        }) { onConsentGatheringCompleteListener.onConsentGatheringComplete(it) }
    }

    /**
     * 显示隐私选项表格
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    // 实例
    companion object {
        @Volatile
        private var instance: ConsentManager? = null
        /**
         * Uses double-checked locking: the volatile read skips the lock once the instance exists,
         * and the second check inside synchronized stops two threads from building two instances;
         * only the Context from the first call is kept.
         */
        fun getOrCreate(context: Context): ConsentManager {
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

    fun interface OnConsentGatheringCompleteListener {
        fun onConsentGatheringComplete(error: FormError?)
    }
}
