/*
 * Pay-service base for channels without unconsumed orders. The check always resolves to false, and
 * consuming an order always fails with the unconsumed-query error.
 */
package com.dc.angry.abstraction.abs.pay

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker

abstract class AbsQuickPayService : AbsPayService() {

    override fun checkUnconsumedOrder(productId: String?): ITask<Boolean> = Tasker.success(false)

    override fun consumeOrder(productId: String?): ITask<PayOrderInfo> {
        // Fails as a task error rather than throwing, so the caller receives it through the
        // returned ITask.
        return Tasker.error(IPayService.PayExFactory.PAY_QUERY_UNCONSUMED_ERROR.create())
    }

    override fun querySubscribePurchaseStatus(productId: String?): ITask<IPayService.PurchaseStatus> {
        TODO("No need to implement")
    }

    override fun gotoSubscribeManagerPage(): ITask<AngryVoid> {
        TODO("No need to implement")
    }

}
