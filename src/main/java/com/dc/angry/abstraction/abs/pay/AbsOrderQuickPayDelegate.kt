/*
 * A base quick-pay delegate typed to PayOrderInfo. Its after-payment step does no further work and
 * returns the platform's order info as the payment result.
 */
package com.dc.angry.abstraction.abs.pay

import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.interfaces.pay.IProductManager
import com.dc.angry.api.service.external.IPayService

abstract class AbsOrderQuickPayDelegate(productManager: IProductManager) :
    AbsQuickPayDelegate<PayOrderInfo>(productManager) {
    override suspend fun afterPlatformPay(
        nativeProduct: NativeProductInfo,
        role: IPayService.Role?,
        payCenterCreateOrderResponse: OrderIdWithExtra,
        platformRespond: PayOrderInfo,
        bigDataPayload: Map<String, Any?>?,
        traceId: String
    ): PayOrderInfo {
        // The role, pay-center response, payload and traceId are unused here.
        return platformRespond
    }
}
