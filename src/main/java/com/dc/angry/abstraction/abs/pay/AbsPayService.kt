/*
 * Implements the shared pay-service calls by handing them to the subclass's payDelegate.
 * Product-price lookups go to the delegate's productManager, and both pay entry points pass
 * through the open Activity-taking pay overload to doPay. The Android service that supplies the
 * current Activity is found once and cached on first use. A subclass can therefore override that
 * one pay overload to change every payment path.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity
import android.text.TextUtils

import com.dc.angry.api.bean.pay.ProductLocalizePrice
import com.dc.angry.api.bean.service.pay.data.DiscountInfo
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.interfaces.pay.IPayDelegate
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.ITask

abstract class AbsPayService : IPayService {

    private var mAndroidService: IAndroidService? = null

    abstract val payDelegate: IPayDelegate

    @Override
    override fun setNotifyUrl(url: String?) {
        // Null or empty URLs are dropped, so the delegate is only ever given a non-empty value.
        if (!TextUtils.isEmpty(url)) {
            payDelegate.setNotifyUrl(url!!)
        }
    }

    @Override
    override fun getProductLocalizePrice(productIds: List<String?>?): List<ProductLocalizePrice> {
        return when {
            // A null or empty list yields an empty list. Null or empty ids are then removed, so
            // ["a", null, ""] becomes ["a"].
            productIds.isNullOrEmpty() -> emptyList()
            else -> productIds
        }.filterNot {
            TextUtils.isEmpty(it)
        }.map {
            it!!
        }.let {
            // When no usable id is left, the delegate is not called. Otherwise its list is
            // returned from the whole function, skipping the rest of the chain.
            if (it.isEmpty()) {
                return@let emptyList<ProductLocalizePrice>()
            } else {
                return@getProductLocalizePrice payDelegate.productManager.getProductLocalizePrice(it)
            }
        }
    }

    @Override
    override fun pay(
        clientProduct: IPayService.ClientProduct?,
        role: IPayService.Role?,
        payload: String?,
        bigDataPayload: MutableMap<String, Any>?
    ): ITask<PayOrderInfo> {
        return pay(getAndroidService().activity, clientProduct, role, payload, bigDataPayload)
    }

    @Override
    override fun payAfterCheckUnconsumedOrder(
        clientProduct: IPayService.ClientProduct?,
        role: IPayService.Role?,
        payload: String?,
        bigDataPayload: MutableMap<String, Any>?
    ): ITask<PayOrderInfo> {
        // Takes the same route as pay; nothing here checks for unconsumed orders first.
        return pay(getAndroidService().activity, clientProduct, role, payload, bigDataPayload)
    }

    /**
     * Looks the service up on the first call and reuses it after that; if the lookup gives null,
     * the !! throws.
     */
    fun getAndroidService(): IAndroidService {
        if (mAndroidService == null) {
            mAndroidService = ServiceFinderProxy.findService(IAndroidService::class.java)
        }
        return mAndroidService!!
    }

    open fun pay(
        activity: Activity, clientProduct: IPayService.ClientProduct?, role: IPayService.Role?,
        payload: String?, bigDataPayload: MutableMap<String, Any>?
    ): ITask<PayOrderInfo> {
        return payDelegate.doPay(activity, clientProduct, role, payload, bigDataPayload)
    }

    override fun consumeDiscountOrder(
        discountInfo: DiscountInfo?,
        role: IPayService.Role?,
        payload: String?
    ): ITask<PayOrderInfo> {
        TODO("Not yet implemented")
    }

    override fun registerAutoConsumeListener(listener: Action1<List<PayOrderInfo>>?) {
    }

    override fun registerDiscountListener(listener: Action1<List<DiscountInfo>>) {
    }

}
