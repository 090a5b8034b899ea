package com.dc.angry.abstraction.abs.pay

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.task.IAwait

/**
 * How the platform's payment of one order ended. A failure, a cancel or an unknown end fails the
 * pay task with the matching PayEx; a success only tells it, the order goes on with the
 * platform's result.
 */
open class ProcessPayCallback(private val feedback: IAwait<PayOrderInfo>) {

    open fun onSuccess(orderId: String, realAmount: Float, payCurrency: String?) {
    }

    open fun onFail(errorMsg: String?) {
        feedback.callError(IPayService.PayExFactory.PAY_PURCHASE_ERROR.create(null, null, errorMsg))
    }

    open fun onCancel() {
        feedback.callError(IPayService.PayExFactory.PAY_PURCHASE_CANCELED.create())
    }

    open fun onUnknown(reason: String?) {
        feedback.callError(IPayService.PayExFactory.PAY_UNKNOWN.create(null, null, reason))
    }
}
