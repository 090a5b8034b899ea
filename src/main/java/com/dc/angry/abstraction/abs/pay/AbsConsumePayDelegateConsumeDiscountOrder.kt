/*
 * Turns a discount purchase into a confirmed order: it creates a server order for the native
 * product, checks it against the purchase, fills in missing price and order id, and removes the
 * purchase from mDiscountPurchaseMap. Inner catches map create and check errors to their own
 * forms; the outer catch logs every failure with its message and reports it through await.onError.
 */
package com.dc.angry.abstraction.abs.pay

import android.text.TextUtils

import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.pay.SdkProductType
import com.dc.angry.api.bean.service.pay.data.DiscountInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.base.task.IAwait
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.MapUtils

internal suspend inline fun <T> AbsConsumePayDelegate<T>.consumeDiscountOrderBody(
        discountInfo: DiscountInfo?,
        role: IPayService.Role,
        traceId: String,
        nativeProduct: NativeProductInfo?,
        payload: String,
        purchase: T,
        await: IAwait<PayOrderInfo>
) {
    try {
        PayEventDelegate.logProcessDiscountStart(serviceProvider, discountInfo, role, traceId)
        // 创建一个订单
        val createOrderData: OrderIdWithExtra = try {
            // Errors from creating the order, including from MapUtils.forTask, are converted by
            // convertCreateOrderError before reaching the outer catch.
            MapUtils.forTask(mPayHelper.createOrder(serviceProvider, nativeProduct, role, payload, payDimensionFlag, null, mProductMgr, null, traceId, mNotifyUrl))
        } catch (throwable: Throwable) {
            throw convertCreateOrderError(throwable)
        }
        try {
            val orderId = createOrderData.order_id
            val productType = nativeProduct?.productType
            val orderInfo = when (productType) {
                // CONSUME products use checkOrderWithConsume; every other type, including a null
                // nativeProduct, uses checkOrder. A null order_id makes orderId!! throw, which
                // convertErrorForCheckOrder then converts.
                SdkProductType.CONSUME -> checkOrderWithConsume(orderId!!, purchase, role, null, traceId)
                else -> checkOrder(orderId!!, purchase, role, null, traceId)
            }
            // 补全订单价格信息
            if (orderInfo.payAmount == 0f || TextUtils.isEmpty(orderInfo.payCurrency)) {
                // If either amount or currency is missing, both are taken from the product config;
                // without nativeProduct this gives 0f and null.
                orderInfo.payAmount = nativeProduct?.configAmount ?: 0f
                orderInfo.payCurrency = nativeProduct?.configCurrency
            }
            if (TextUtils.isEmpty(orderInfo.orderId)) {
                orderInfo.orderId = orderId
            }

            // Removal happens only after a successful check, so a purchase whose check fails stays
            // in the map.
            mDiscountPurchaseMap.remove(discountInfo?.pay_id)
            PayEventDelegate.logProcessDiscountSuccess(serviceProvider, discountInfo, orderId, traceId)
            await.onSuccess(orderInfo)
        } catch (throwable: Throwable) {
            throw mPayHelper.convertErrorForCheckOrder(throwable)
        }
    } catch (throwable: Throwable) {
        PayEventDelegate.logProcessDiscountFailed(serviceProvider, discountInfo, traceId, ExHandleUtils.exMsg(throwable))
        await.onError(throwable)
    }
}
