/*
 * Runs one consume pass for a client product id and reports the outcome through the IAwait
 * callback instead of returning it. The id is mapped to a native product, the platform is
 * connected, unconsumed orders for that product's config pay id are queried, and only the first
 * order goes to consumeOrderChecker. Failures at each stage are logged through PayEventDelegate
 * and turned into PayEx values that the outer catch hands to await.onError.
 */
package com.dc.angry.abstraction.abs.pay

import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.pay.exception.PayQueryException
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.helper.IPayHelper
import com.dc.angry.base.task.IAwait
import com.dc.angry.utils.common.ExHandleUtils

internal suspend fun <T> AbsConsumePayDelegate<T>.consumeOrderWithAwait(
    clientProductId: String, role: IPayService.Role, isUnconsumed: Boolean, await: IAwait<Any?>
) {
    val client = IPayService.ClientProduct()
    client.productId = clientProductId
    try {
        // A failed conversion here skips all later stages and goes straight to the outer catch.
        val nativeProduct = mProductMgr.convertAsNativeProduct(client)
        PayEventDelegate.logStartConsumeProcess(serviceProvider, JSON.toJSONString(nativeProduct), client)
        // 注意，一定要将下面统一异常捕获，不能跨越开来
        try {
            PayEventDelegate.logStartConnectThird(serviceProvider, "${client.hashCode()}")
            // A connect failure is logged and rethrown unchanged, so the outer catch wraps it as
            // PAY_UNKNOWN unless it is already a PayEx.
            connectPlatform(AbsConsumePayDelegate.PayStage.consumeOrder)
        } catch (ex: Exception) {
            PayEventDelegate.logConnectThirdFailed(serviceProvider, ex.message, "${client.hashCode()}")
            throw ex
        }

        val unconsumedOrders: List<T> = try {
            PayEventDelegate.logConsumeStartQueryUnconsumedOrder(serviceProvider, client)
            queryUnconsumedOrders(arrayListOf(nativeProduct.configPayId))
        } catch (ex: Exception) {
            PayEventDelegate.logConsumeQueryUnconsumedOrderFailed(serviceProvider, client, ex.message)

            // Only a PayQueryException supplies code and userMessage; any other exception passes
            // null for both.
            throw IPayService.PayExFactory.PAY_QUERY_UNCONSUMED_ERROR.create(
                ex, (ex as? PayQueryException)?.code, (ex as? PayQueryException)?.userMessage
            )
        }
        if (unconsumedOrders.isEmpty()) {
            // 无需要消耗订单，则直接返回对应结果
            PayEventDelegate.logConsumeNotExistUnconsumedOrder(serviceProvider, client)
            // Having nothing to consume counts as a success, not an error, and is reported with
            // "-1" and false.
            val payOrderInfo = PayOrderInfo(
                "-1", false
            )
            payOrderInfo.payType = serviceProvider
            await.onSuccess(payOrderInfo)
            return
        }
        val rePO = try {
            // 对第一个未消耗订单进行后续处理
            consumeOrderChecker(unconsumedOrders[0], nativeProduct, role)
        } catch (ex: Throwable) {
            // 未消耗订单的检查失败时，按支付中心错误码转换异常
            if (isUnconsumed && ex is IPayHelper.PayCenterException) {
                // Pay center codes are mapped only on the unconsumed path; otherwise the helper
                // below converts any failure.
                when (ex.code) {
                    2015 -> {
                        // 商品和订单记录中的不一致
                        throw IPayService.PayExFactory.PAY_CHECK_PRODUCT_ABNORMAL.create(ex, ex.code, ex.userMessage)
                    }

                    2025 -> {
                        // 订单挂起
                        throw IPayService.PayExFactory.PAY_CHECK_PURCHASE_PENDING.create(ex, ex.code, ex.userMessage)
                    }

                    else -> throw IPayService.PayExFactory.PAY_UNCONSUMED_CHECK_PCENTER_ERROR.create(
                        ex, ex.code, ex.userMessage
                    )
                }
            } else {
                throw mPayHelper.convertErrorForCheckOrder(ex)
            }
        }
        PayEventDelegate.logConsumeProcessSuccess(serviceProvider, nativeProduct, rePO.orderId, client)
        rePO.payType = serviceProvider
        await.onSuccess(rePO)
    } catch (ex: Exception) {
        try {
            // The product is converted again because the earlier value is out of scope here; a
            // failure while logging is ignored so that onError still runs.
            val nativeProduct = mProductMgr.convertAsNativeProduct(client)
            PayEventDelegate.logConsumeProcessFailed(serviceProvider, nativeProduct, client, ExHandleUtils.exMsg(ex))
        } catch (logEx: Exception) {
        }

        // A PayEx passes through unchanged, and any other exception is wrapped as PAY_UNKNOWN.
        await.onError(if (ex is IPayService.PayEx) ex else IPayService.PayExFactory.PAY_UNKNOWN.create(ex))
    }
}
