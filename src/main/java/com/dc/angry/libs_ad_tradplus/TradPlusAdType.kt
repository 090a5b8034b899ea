/*
 * Names the ad formats that TradPlus ad results are tagged with.
 */
package com.dc.angry.libs_ad_tradplus

enum class TradPlusAdType {

    REWARD, INTERSTITIAL

}
