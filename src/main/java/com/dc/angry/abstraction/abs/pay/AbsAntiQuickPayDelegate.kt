/*
 * Turns pay-center order-creation failures that are flagged as anti-addiction authorization
 * failures into a limited-order pay error. Before doing so, it hands the order limit details,
 * parsed from the exception's extra JSON, to the anti-addiction manager. Every other error goes to
 * the parent's conversion.
 */
package com.dc.angry.abstraction.abs.pay

import com.alibaba.fastjson.JSONObject
import com.dc.angry.api.interfaces.pay.IProductManager
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.helper.IPayHelper
import com.dc.plugin_extra_antiaddiction.AntiAddictionManager
import com.dc.plugin_extra_antiaddiction.bean.OrderLimitBean

abstract class AbsAntiQuickPayDelegate(productManager: IProductManager) : AbsOrderQuickPayDelegate(productManager) {
    override fun convertCreateOrderError(e: Throwable): Throwable {
        if (e is IPayHelper.PayCenterException) {
            val pce = e as IPayHelper.PayCenterException
            if (IPayHelper.PayCenterException.isAntiAuthFailed(pce.code.toInt())) {
                // 处理dc订单限制
                val limitBean: OrderLimitBean? = JSONObject.parseObject(pce.extra, OrderLimitBean::class.java)
                AntiAddictionManager.getInstance().dealDcOrderLimit(limitBean)
                // The new error wraps the original exception and keeps its code and message.
                return IPayService.PayExFactory.PAY_CREATE_PCENTER_LIMITED.create(pce, pce.code, pce.message)
            }
        }
        return super.convertCreateOrderError(e)
    }
}
