/*
 * Runs one purchase for a client product and reports the result through the await. If an
 * unconsumed order exists for the product, that order is consumed and returned instead, and no new
 * purchase starts. Otherwise the step calls the owner's hooks in a fixed order: beforeCreateOrder,
 * order creation through mPayHelper, afterCreateOrder, beforePlatformPay, platformPay and
 * afterPlatformPay, with start, success, cancel or failure events sent to three event loggers
 * along the way. Any throwable from any stage reaches the outer catch and is passed to
 * await.onError.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity
import com.dc.angry.abstraction.impl.log.operator.BigDataPayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.TempOldEventDelegate
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.task.IAwait
import com.dc.angry.utils.common.MapUtils

/**
 * [com.dc.angry.abstraction.abs.pay.AbsConsumePayDelegate.doPayAfterCheck] step extracted.
 */
internal class PayAfterCheckStep<T>(
    private val owner: AbsConsumePayDelegate<T>,
    private val clientProduct: IPayService.ClientProduct,
    private val role: IPayService.Role,
    private val await: IAwait<Any?>,
    private val nativeProduct: NativeProductInfo,
    private val traceId: String,
    private val bigDataPayload: Map<String, Any>,
    private val activity: Activity,
    private val payload: String
) {
    suspend fun run() {
        try {
            // The unconsumed check is awaited through MapUtils.forTask; a true result switches to
            // the replenish path below instead of buying again.
            val unconsumed = MapUtils.forTask(owner.checkUnconsumedOrder(clientProduct.productId))
            if (unconsumed) {
                // 补单
                val orderInfo = MapUtils.forTask(owner.consumeOrder(clientProduct.productId, true, role))
                // Marking the order as unconsumed and stamping the owner's provider as pay type
                // lets the receiver tell a replenished order from a fresh purchase.
                orderInfo.setIsUnconsumed(true)
                orderInfo.setPayType(owner.getServiceProvider())
                await.onSuccess(orderInfo)
                // Returning here keeps the purchase flow below from running after a replenish.
                return
            }

            // ===== 从这里开始进入购买逻辑 =====
            PayEventDelegate.logProcessStart(owner.getServiceProvider(), nativeProduct, role, traceId)
            // Start events go out before the order is created, so they are logged even when
            // creation later fails.
            TempOldEventDelegate.getInstance().payStart(owner.getServiceProvider(), owner.getPayDimensionFlag(), role)
            BigDataPayEventDelegate.payStart(bigDataPayload)
            BigDataPayEventDelegate.setEventPayload(owner.mPackageInnerService.eventPayload, bigDataPayload)

            // 创建订单前准备工作
            owner.beforeCreateOrder(activity, role, nativeProduct, traceId)
            // Any failure while creating the order is passed through convertCreateOrderError, so
            // the outer catch reports the owner's converted error rather than the raw one.
            val orderInfoWithOtherData = try {
                with(owner) {
                    val orderId: OrderIdWithExtra = MapUtils.forTask(
                        mPayHelper.createOrder(
                            getServiceProvider(),
                            nativeProduct,
                            role,
                            payload,
                            getPayDimensionFlag(),
                            generateChannelData(nativeProduct, role),
                            mProductMgr,
                            bigDataPayload,
                            traceId,
                            mNotifyUrl
                        )
                    )
                    orderId
                }
            } catch (t: Throwable) {
                // 创建订单失败
                throw owner.convertCreateOrderError(t)
            }

            // 创建订单成功
            owner.afterCreateOrder(orderInfoWithOtherData)
            val orderId = orderInfoWithOtherData.order_id
            owner.beforePlatformPay(orderInfoWithOtherData)
            // purchaseError collects a failure from platformPay or from the success logging below,
            // so both reach the same cancel or failure reporting.
            var purchaseError: Exception? = null
            var payResult: Any? = null
            try {
                PayEventDelegate.logStartThirdPay(owner.getServiceProvider(), nativeProduct, orderId, traceId)
                payResult = owner.platformPay(activity, role, nativeProduct, orderInfoWithOtherData, payload)
            } catch (e: Exception) {
                // 第三方支付失败
                purchaseError = e
            }
            if (purchaseError == null) {
                // If a success logger throws, the purchase is treated as failed even though
                // platformPay returned normally.
                try {
                    PayEventDelegate.logThirdPaySuccess(
                        owner.getServiceProvider(), nativeProduct, orderId, traceId
                    )
                    TempOldEventDelegate.getInstance()
                        .purchaseSuccess(owner.getServiceProvider(), owner.getPayDimensionFlag(), role, orderId)
                    BigDataPayEventDelegate.purchaseSuccess(orderId, bigDataPayload, owner.getPayDimensionFlag())
                } catch (t: Exception) {
                    purchaseError = t
                }
            }

            purchaseError?.let {
                // A PayEx with code 906011 goes to the cancel loggers; every other error goes to
                // the failure loggers with its message.
                if (it is IPayService.PayEx && it.code == 906011) {
                    PayEventDelegate.logThirdPayCanceled(owner.getServiceProvider(), nativeProduct, orderId, traceId)
                    TempOldEventDelegate.getInstance()
                        .purchaseCanceled(owner.getServiceProvider(), owner.getPayDimensionFlag(), role, orderId)
                    BigDataPayEventDelegate.purchaseCanceled(orderId, bigDataPayload, owner.getPayDimensionFlag())
                } else {
                    PayEventDelegate.logThirdPayFailed(
                        owner.getServiceProvider(), nativeProduct, orderId, traceId, it.message
                    )
                    TempOldEventDelegate.getInstance()
                        .purchaseFailed(owner.getServiceProvider(), owner.getPayDimensionFlag(), role, orderId, it)
                    BigDataPayEventDelegate.purchaseFailed(
                        orderId, it, bigDataPayload, owner.getPayDimensionFlag()
                    )
                }
                // A PayEx is rethrown unchanged, and any other exception is wrapped by
                // PAY_PURCHASE_ERROR; either way the outer catch hands it to await.onError.
                throw if (it is IPayService.PayEx) it else IPayService.PayExFactory.PAY_PURCHASE_ERROR.create(it)
            }

            // 第三方支付成功
            val orderInfo: PayOrderInfo = owner.afterPlatformPay(
                nativeProduct, role, orderInfoWithOtherData, payResult as T, bigDataPayload, traceId
            )
            // The product id is always overwritten with the client product's id, whatever
            // afterPlatformPay set.
            orderInfo.productId = clientProduct.productId
            // A null or blank payload falls back to the caller's payload, for example an empty
            // payload becomes the payload passed to this step.
            if (orderInfo.payload.isNullOrBlank()) {
                orderInfo.payload = payload
            }
            await.onSuccess(orderInfo)
        } catch (t: Throwable) {
            await.onError(t)
        }
    }
}
