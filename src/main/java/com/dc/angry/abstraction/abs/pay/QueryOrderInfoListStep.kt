/*
 * Lists the orders that are still unconsumed on the payment platform, together with their
 * server-side records. The step connects with the queryOrders stage and collects the developer
 * payload of each unconsumed purchase. It then asks mPayHelper for the order info matching those
 * payloads and replaces each order's price with the remote product price where one is known.
 */
package com.dc.angry.abstraction.abs.pay

import com.dc.angry.api.bean.service.pay.data.OrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.task.IAwait
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.log.Agl

/**
 * [com.dc.angry.abstraction.abs.pay.AbsConsumePayDelegate.queryOrderInfoList] worker step.
 */
internal class QueryOrderInfoListStep<T>(
    private val owner: AbsConsumePayDelegate<T>,
    private val await: IAwait<Any?>
) {
    suspend fun run() {
        try {
            owner.connectPlatform(AbsConsumePayDelegate.PayStage.queryOrders)
            val unconsumeList = owner.queryUnconsumedOrders(null)
            val developerPayloads = mutableListOf<String>()
            // One payload is added per unconsumed purchase, in list order, and duplicates are
            // kept.
            unconsumeList.forEach {
                developerPayloads.add(owner.convertPurchaseResult(it).developerPayload)
            }
            // With no unconsumed purchases the server is not queried, and an empty list is
            // returned instead.
            if (developerPayloads.isEmpty()) {
                await.onSuccess(ArrayList<OrderInfo>())
                return
            }
            val orderInfoList = MapUtils.forTask(
                owner.mPayHelper.queryOrderInfoList(
                    owner.getServiceProvider(), developerPayloads
                )
            )
            // 更新真是价格
            orderInfoList.forEach {
                val remoteProduct = owner.mProductMgr.getRemoteProductByProductId(it.productId)
                // Orders whose productId has no remote product keep the price the server returned.
                if (remoteProduct != null) {
                    it.price = remoteProduct.price
                }
            }
            await.onSuccess(orderInfoList)
        } catch (t: Throwable) {
            // A PayEx is passed on unchanged, and anything else is wrapped as PAY_UNKNOWN; the log
            // line is written only after the await has been notified.
            await.onError(if (t is IPayService.PayEx) t else IPayService.PayExFactory.PAY_UNKNOWN.create(t))
            Agl.d(ExHandleUtils.exMsg(t))
        }
    }
}
