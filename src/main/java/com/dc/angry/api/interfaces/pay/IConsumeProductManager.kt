package com.dc.angry.api.interfaces.pay

import com.dc.angry.api.bean.pay.RemoteProductItem

/**
 * The product manager of a channel whose purchases are consumed after the pay center checks them.
 * Its remote products are refreshed from the platform.
 */
interface IConsumeProductManager : IProductManager {

    /**
     * True when the local prices have to be reported with each order.
     */
    val isNeedSendLocalePrice: Boolean

    /**
     * Connects to the pay platform; retryTimes counts the attempts made before this one.
     */
    suspend fun connectPlatform(retryTimes: Int)

    fun isProductUpdated(): Boolean

    fun getRemoteProductByPayId(payId: String): RemoteProductItem?

    fun getRemoteProductByProductId(productId: String): RemoteProductItem?
}
