/*
 * Reports through await whether the platform still holds an unconsumed order for one pay id, after
 * logging and connecting for the checkUnconsumed stage; failures never propagate and end in
 * await.onError.
 */
package com.dc.angry.abstraction.abs.pay

import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.pay.exception.PayQueryException
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.task.IAwait

import kotlin.collections.arrayListOf

internal suspend inline fun <T> AbsConsumePayDelegate<T>.checkUnconsumedOrderBody(
        productId: String,
        payId: String,
        await: IAwait<Boolean>
) {
    try {
        PayEventDelegate.logStartCheckUnconsumedOrder(serviceProvider, productId)
        connectPlatform(AbsConsumePayDelegate.PayStage.checkUnconsumed)
        val unconsumeOrders = try {
            queryUnconsumedOrders(arrayListOf(payId))
        } catch (throwable: Exception) {
            // Any query failure becomes PAY_QUERY_UNCONSUMED_ERROR, keeping code and user message
            // only when the cause is a PayQueryException, else both are null.
            throw IPayService.PayExFactory.PAY_QUERY_UNCONSUMED_ERROR.create(throwable, (throwable as? PayQueryException)?.code, (throwable as? PayQueryException)?.userMessage)
        }
        // An empty result gives false; one or more orders give true.
        await.onSuccess(unconsumeOrders.isNotEmpty())
    } catch (throwable: Exception) {
        // A PayEx from the steps above passes unchanged; others, such as from connectPlatform,
        // become PAY_UNKNOWN.
        await.onError((throwable as? IPayService.PayEx) ?: IPayService.PayExFactory.PAY_UNKNOWN.create(throwable))
    }

}
