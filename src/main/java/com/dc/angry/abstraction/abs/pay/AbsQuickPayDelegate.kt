/*
 * Gives quick-pay delegates default hooks: generateChannelData returns no channel data, and the
 * steps before order creation, after order creation and before platform pay do nothing. A subclass
 * overrides only the hooks its channel needs and inherits the rest of the payment flow from
 * AbsPayDelegate with the given product manager.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity

import com.alibaba.fastjson.JSONObject
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.interfaces.pay.IProductManager
import com.dc.angry.api.interfaces.pay.IQuickPayDelegate
import com.dc.angry.api.service.external.IPayService

abstract class AbsQuickPayDelegate<T>(productManager: IProductManager) :
    AbsPayDelegate<T>(productManager),
    IQuickPayDelegate {

    override fun generateChannelData(nativeProduct: NativeProductInfo, role: IPayService.Role?): JSONObject? {
        return null
    }

    override suspend fun beforePlatformPay(payCenterResponse: OrderIdWithExtra) {

    }

    override suspend fun afterCreateOrder(payCenterResponse: OrderIdWithExtra) {

    }

    override suspend fun beforeCreateOrder(
        activity: Activity,
        role: IPayService.Role?,
        productInfo: NativeProductInfo,
        traceId: String
    ) {

    }

}
