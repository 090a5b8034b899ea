/*
 * A pay service base that routes consume, discount and subscription calls to the delegate from
 * getConsumePayDelegate. That same delegate also serves as AbsPayService's generic payDelegate.
 * Paying after the unconsumed-order check takes the current activity from the Android service and
 * passes it, with the order arguments, to the delegate's doPayAfterCheck. The remaining methods
 * are one-line forwards that return the delegate's task unchanged.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity
import com.dc.angry.api.bean.service.pay.data.DiscountInfo
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.interfaces.pay.IConsumePayDelegate
import com.dc.angry.api.interfaces.pay.IPayDelegate
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.internal.IConsumePayService
import com.dc.angry.api.service.internal.ISocialPayService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.task.ITask

abstract class AbsConsumeSocialPayService<T> : AbsPayService(), IConsumePayService, ISocialPayService {
    /**
     * Called anew on every forward, so whatever it returns at that moment receives the call.
     */
    abstract fun getConsumePayDelegate(): IConsumePayDelegate<T>

    override val payDelegate: IPayDelegate
        get() = getConsumePayDelegate()

    /**
     * Overload without an activity. It fetches the current activity and calls the open overload,
     * so a subclass overriding that overload also changes this path.
     */
    override fun payAfterCheckUnconsumedOrder(
        clientProduct: IPayService.ClientProduct?,
        role: IPayService.Role?, payload: String?,
        bigDataPayload: MutableMap<String, Any>?
    ): ITask<PayOrderInfo> {
        val activity: Activity = getAndroidService().getActivity()
        return payAfterCheckUnconsumedOrder(activity, clientProduct, role, payload, bigDataPayload)
    }

    /**
     * Open so subclasses can wrap or replace the delegate call; bigDataPayload is passed through
     * read-only.
     */
    open fun payAfterCheckUnconsumedOrder(
        activity: Activity, clientProduct: IPayService.ClientProduct?,
        role: IPayService.Role?, payload: String?,
        bigDataPayload: Map<String, Any>?
    ): ITask<PayOrderInfo> {
        return getConsumePayDelegate().doPayAfterCheck(activity, clientProduct, role, payload, bigDataPayload)
    }

    override fun registerAutoConsumeListener(listener: Action1<List<PayOrderInfo>>?) {
        getConsumePayDelegate().registerAutoConsumeListener(listener)
    }

    override fun registerDiscountListener(listener: Action1<List<DiscountInfo>>) {
        getConsumePayDelegate().registerDiscountListener(listener)
    }

    /**
     * Still forwarded despite the deprecation, so existing callers keep working.
     */
    @Deprecated("Deprecated in Java")
    override fun registerSubsPurchasesLifecycleMonitor(callback: Action1<IPayService.SubsPurchaseResult>) {
        getConsumePayDelegate().registerSubsPurchasesLifecycleMonitor(callback)
    }

    override fun querySubscribePurchaseStatus(productId: String): ITask<IPayService.PurchaseStatus> {
        return getConsumePayDelegate().querySubscribePurchaseStatus(productId)
    }

    @Deprecated("Deprecated in Java")
    override fun verifyProductSubscription(productId: String): ITask<Boolean> {
        return getConsumePayDelegate().verifyProductSubscription(productId)
    }

    override fun gotoSubscribeManagerPage(): ITask<AngryVoid> {
        return getConsumePayDelegate().gotoSubscribeManagerPage()
    }

    override fun consumeOrder(productId: String?): ITask<PayOrderInfo> {
        // Always passes false and null for the delegate's two extra parameters.
        return getConsumePayDelegate().consumeOrder(productId, false, null)
    }

    override fun checkUnconsumedOrder(productId: String?): ITask<Boolean> {
        return getConsumePayDelegate().checkUnconsumedOrder(productId)
    }

    override fun consumeDiscountOrder(
        discountInfo: DiscountInfo?, role: IPayService.Role?,
        payload: String?
    ): ITask<PayOrderInfo> {
        return getConsumePayDelegate().consumeDiscountOrder(discountInfo, role, payload)
    }
}
