/*
 * Runs a payment through ordered stages that platform-specific subclasses fill in: login and
 * parameter checks, preparation, order creation through the pay helper, the platform purchase of
 * type T, and building the final PayOrderInfo. doPay chains these as a task of logging, validation
 * and product conversion, then finishes in a coroutine on the default dispatcher that completes
 * the task. Analytics events are logged at the start, at each platform-pay outcome and at the end,
 * and the big-data event payload is cleared on both success and failure. The injected services can
 * only be used after onPrepare has run InjectUtil.inject.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.abstraction.impl.log.operator.BigDataPayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.TempOldEventDelegate
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.interfaces.pay.IPayDelegate
import com.dc.angry.api.interfaces.pay.IProductManager
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.helper.IPayHelper
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.MapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T is whatever the platform purchase returns: platformPay produces it, and afterPlatformPay and
 * retrievePayload consume it.
 */
abstract class AbsPayDelegate<T>(private val mProductMgr: IProductManager) : IPayDelegate {

    /**
     * This and the other InjectSer fields are lateinit and are filled only by InjectUtil.inject in
     * onPrepare, so reading them earlier throws.
     */
    @InjectSer(clazz = IPackageInnerService::class)
    lateinit var mPackageInnerService: IPackageInnerService

    @InjectSer(clazz = IUserService::class)
    lateinit var mUserService: IUserService

    @InjectSer(clazz = IAndroidService::class)
    lateinit var mAndroidService: IAndroidService

    @InjectSer(clazz = IPayHelper::class, path = "helper/pay")
    lateinit var mPayHelper: IPayHelper

    @InjectSer(clazz = IGatewayInnerService::class)
    lateinit var mGatewayInnerService: IGatewayInnerService


    /**
     * Starts empty until setNotifyUrl is called, and is passed unchanged to createOrder in step
     * two of doPay.
     */
    var mNotifyUrl: String = ""

    //返回验证订单相关信息之后的回调(必须实现)
    abstract suspend fun afterCreateOrder(payCenterResponse: OrderIdWithExtra)

    /**
     * Its result is handed as channel data to mPayHelper.createOrder; it may return null.
     */
    abstract fun generateChannelData(
        nativeProduct: NativeProductInfo,
        role: IPayService.Role?
    ): JSONObject?

    abstract suspend fun afterPlatformPay(
        nativeProduct: NativeProductInfo,
        role: IPayService.Role?,
        payCenterCreateOrderResponse: OrderIdWithExtra,
        platformRespond: T,
        bigDataPayload: Map<String, Any?>?,
        traceId: String
    ): PayOrderInfo


    /**
     * Runs after afterCreateOrder and before platformPay, receiving the same order response.
     */
    abstract suspend fun beforePlatformPay(payCenterResponse: OrderIdWithExtra)

    /**
     * Called first inside doPay's coroutine; an exception here fails the whole payment before any
     * order is created.
     */
    abstract suspend fun beforeCreateOrder(
        activity: Activity,
        role: IPayService.Role?,
        productInfo: NativeProductInfo,
        traceId: String
    )


    //第三方支付的逻辑
    abstract suspend fun platformPay(
        activity: Activity,
        role: IPayService.Role?,
        nativeProduct: NativeProductInfo,
        payCenterResponse: OrderIdWithExtra,
        payload: String? = ""
    ): T

    /**
     * Returns an empty string unless a subclass overrides it.
     */
    open fun retrievePayload(purchase: T): String {
        return ""
    }

    override fun getProductManager(): IProductManager {
        return mProductMgr
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a product with a null or empty productId
     * is rejected.
     */
    private fun checkProductInvalid(info: IPayService.ClientProduct?): Boolean {
        return info == null || TextUtils.isEmpty(info.productId)
    }

    /**
     * A role passes only if roleId, roleName and serverId are all non-empty.
     */
    private fun checkRoleInfoInvalid(info: IPayService.Role?): Boolean {
        return info == null || TextUtils.isEmpty(info.roleId) || TextUtils.isEmpty(info.roleName) || TextUtils.isEmpty(
            info.serverId
        )
    }


    /**
     * Returns a finished task rather than throwing, so doPay can chain it with taskMap.
     */
    fun checkBeforePay(clientProduct: IPayService.ClientProduct?, role: IPayService.Role?): ITask<Unit> {
        // The login check comes first, so a logged-out user gets PAY_NOT_LOGIN even when the
        // parameters are also invalid.
        if (!mUserService.isGameUserLogin()) {
            PayEventDelegate.logNotLogin(getServiceProvider(),"pay",clientProduct,role)
            return Tasker.error(IPayService.PayExFactory.PAY_NOT_LOGIN.create())
        }
        if (checkProductInvalid(clientProduct) || checkRoleInfoInvalid(role)) {
            // Both objects are serialized into the error message, so the caller can see which
            // field was missing.
            val productInfo = "product info: ${JSON.toJSONString(clientProduct)}"
            val roleInfo = "role info: ${JSON.toJSONString(role)}"
            PayEventDelegate.logParamError(getServiceProvider(),"pay",clientProduct,role)
            return Tasker.error(
                IPayService.PayExFactory.PAY_PARAM_ERROR.create(
                    null,
                    809004,
                    "$productInfo || $roleInfo"
                )
            )
        }
        // Success here is what later lets doPay use clientProduct!! and role!! without a null
        // failure.
        return Tasker.success(Unit)
    }

    /**
     * Open so a subclass can map creation errors its own way; by default the pay helper does the
     * conversion.
     */
    open fun convertCreateOrderError(e: Throwable): Throwable = mPayHelper.convertErrorForCreateOrder(e)

    /**
     * Between two steps of a payment: a user who logged out meanwhile breaks the payment off.
     */
    fun checkBreakPay() {
        if (!mUserService.isGameUserLogin()) {
            throw IPayService.PayExFactory.PAY_NOT_LOGIN.create()
        }
    }

    /**
     * Pays the order on the platform in the current activity, unless the platform's purchase is
     * already at hand (a discount), and hands the result to onResult; a cancel or a failure goes
     * to the callback instead.
     */
    fun payPlatformProduct(
        nativeProduct: NativeProductInfo,
        purchase: T?,
        payCenterResponse: OrderIdWithExtra?,
        onResult: (T) -> Unit,
        callback: ProcessPayCallback,
        payload: String
    ) {
        // Runs in a new coroutine on the default dispatcher, so this method returns at once and
        // results arrive only through callback and onResult.
        CoroutineScope(Dispatchers.Default).launch {
            val result = try {
                // An existing purchase skips the platform call; payCenterResponse must be non-null
                // only when purchase is null. The role passed is always null here.
                purchase ?: platformPay(mAndroidService.getActivity(), null, nativeProduct, payCenterResponse!!, payload)
            } catch (e: Exception) {
                // A PayEx with code 906011 is reported as a cancel; any other exception goes to
                // onFail with its message.
                if (e is IPayService.PayEx && e.getCode() == 906011) callback.onCancel() else callback.onFail(e.message)
                return@launch
            }
            // callback.onSuccess fires before onResult, with an empty order id when there is no
            // order response.
            callback.onSuccess(payCenterResponse?.order_id ?: "", nativeProduct.configAmount, nativeProduct.configCurrency)
            onResult(result)
        }
    }


    /**
     * Each call gets its own traceId, which ties together every log event of this payment.
     */
    override fun doPay(
        activity: Activity,
        clientProduct: IPayService.ClientProduct?,
        role: IPayService.Role?,
        payload: String?,
        bigDataPayload: Map<String, Any?>?
    ): ITask<PayOrderInfo> {
        val traceId = DeviceUtil.getRandomId()
        // These start events are logged before validation, so even a rejected payment leaves a
        // start record.
        return Tasker.just {
            //大数据埋点
            PayEventDelegate.logProcessStart(getServiceProvider(), clientProduct, role, traceId)
            TempOldEventDelegate.getInstance().payStart(getServiceProvider(), getPayDimensionFlag(), role)
            BigDataPayEventDelegate.payStart(bigDataPayload)
            BigDataPayEventDelegate.setEventPayload(mPackageInnerService.getEventPayload(), bigDataPayload)
            Unit
        }.taskMap {
            return@taskMap checkBeforePay(clientProduct, role)
        }.map {
            // Safe to force-unwrap because checkBeforePay already failed the chain when
            // clientProduct was null.
            return@map mProductMgr.convertAsNativeProduct(clientProduct!!)
        }.hookMap { info, dstTask ->
            CoroutineScope(Dispatchers.Default).launch {
                // Any throwable from the five steps lands in onFailure and fails dstTask, so the
                // task always completes one way or the other.
                runCatching {
                    //#######################################################################
                    //第一步  创建订单之前的操作
                    //#######################################################################
                    beforeCreateOrder(activity, role!!, info, traceId)

                    //#######################################################################
                    //第二步  创建订单
                    //#######################################################################
                    val responseExtra = runCatching {
                        val channelData = generateChannelData(info, role)
                        // Creates the order with the converted product, role, payload, dimension
                        // flag, channel data and notify URL; MapUtils.forTask then waits for the
                        // order response.
                        val task = mPayHelper.createOrder(
                            getServiceProvider(),
                            info,
                            role,
                            payload,
                            getPayDimensionFlag(),
                            channelData,
                            mProductMgr,
                            bigDataPayload,
                            traceId,
                            mNotifyUrl
                        )
                        // The recover rethrows the converted error, so getOrNull()!! is reached
                        // only with a successful response.
                        MapUtils.forTask(task)
                    }.recover { throwable ->
                        throw convertCreateOrderError(throwable)
                    }.getOrNull()!!

                    afterCreateOrder(responseExtra)

                    // The order id from the response is what every later log event of this payment
                    // is keyed on.
                    val orderInnerId = responseExtra.order_id


                    //#######################################################################
                    //第三步  第三方支付前的操作
                    //#######################################################################
                    beforePlatformPay(responseExtra)



                    //#######################################################################
                    //第四步  第三方支付
                    //#######################################################################
                    val platformRespond = try {
                        // The start event is logged before platformPay, so a call that throws
                        // still has a matching start record.
                        PayEventDelegate.logStartThirdPay(getServiceProvider(), info, orderInnerId, traceId)
                        val resp = platformPay(activity, role, info, responseExtra, payload)
                        PayEventDelegate.logThirdPaySuccess(getServiceProvider(), info, orderInnerId, traceId)
                        TempOldEventDelegate.getInstance().purchaseSuccess(
                            getServiceProvider(), getPayDimensionFlag(),
                            role, orderInnerId
                        )
                        BigDataPayEventDelegate.purchaseSuccess(orderInnerId, bigDataPayload, getPayDimensionFlag())
                        resp
                    } catch (e: Exception) {
                        // Code 906011 is logged as a cancel on all three loggers; every other
                        // exception is logged as a failure.
                        if (e is IPayService.PayEx && e.getCode() == 906011) {
                            PayEventDelegate.logThirdPayCanceled(getServiceProvider(), info, orderInnerId, traceId)
                            TempOldEventDelegate.getInstance().purchaseCanceled(
                                getServiceProvider(), getPayDimensionFlag(),
                                role, orderInnerId
                            )
                            BigDataPayEventDelegate.purchaseCanceled(orderInnerId, bigDataPayload, getPayDimensionFlag())
                        } else {
                            PayEventDelegate.logThirdPayFailed(
                                getServiceProvider(),
                                info,
                                orderInnerId,
                                traceId,
                                e.message
                            )
                            TempOldEventDelegate.getInstance().purchaseFailed(
                                getServiceProvider(), getPayDimensionFlag(),
                                role, orderInnerId, e
                            )
                            BigDataPayEventDelegate.purchaseFailed(
                                orderInnerId,
                                e,
                                bigDataPayload,
                                getPayDimensionFlag()
                            )
                        }
                        // A PayEx is rethrown as it is; any other exception is wrapped in
                        // PAY_PURCHASE_ERROR so callers see a pay error.
                        throw if (e is IPayService.PayEx) {
                            e
                        } else {
                            IPayService.PayExFactory.PAY_PURCHASE_ERROR.create(e)
                        }
                    }


                    //#######################################################################
                    //第五步  第三方支付后的操作
                    //#######################################################################
                    val payOrderInfo = afterPlatformPay(info, role, responseExtra, platformRespond, bigDataPayload, traceId)
                    // These fields overwrite or fill what the subclass returned: productId and
                    // payType always, payload only when the result left it blank.
                    payOrderInfo.productId = clientProduct?.productId
                    if (payOrderInfo.payload.isNullOrBlank()) {
                        payOrderInfo.payload = payload
                    }
                    payOrderInfo.payType = getServiceProvider()

                    dstTask.onSuccess(payOrderInfo)
                }.onFailure {
                    dstTask.onError(it)
                }
            }
        }.map {
            // Clearing also runs in doOnError, so the payload never outlives either outcome.
            BigDataPayEventDelegate.clearEventPayload()
            PayEventDelegate.logProcessSuccess(getServiceProvider(), it.orderId, traceId)
            it
        }.doOnError {
            BigDataPayEventDelegate.clearEventPayload()
            PayEventDelegate.logProcessFailed(getServiceProvider(), traceId, ExHandleUtils.exMsg(it))
            it.printStackTrace()
            // Errors not already a PayEx become PAY_UNKNOWN, so doPay's task fails only with PayEx
            // values.
            val exception = if (it is IPayService.PayEx) {
                it
            } else {
                IPayService.PayExFactory.PAY_UNKNOWN.create(it)
            }
            return@doOnError Tasker.error<PayOrderInfo>(exception)
        }.toTask()
    }

    override fun onPrepare() {
        // Must come before the mAndroidService lines below, which read a lateinit field that only
        // injection sets.
        InjectUtil.inject(this)
        // On each onCreate event the current activity goes to onActivityPrepared, which does
        // nothing unless a subclass overrides it.
        mAndroidService.getLifeCycle().onCreate.subscribe {
            val activity = mAndroidService.getActivity()
            onActivityPrepared(activity)
        }
        // The product manager is prepared after injection and the lifecycle subscription.
        mProductMgr.onPrepare()
    }

    override fun onActivityPrepared(activity: Activity) {

    }

    override fun setNotifyUrl(notifyUrl: String) {
        this.mNotifyUrl = notifyUrl
    }
}
