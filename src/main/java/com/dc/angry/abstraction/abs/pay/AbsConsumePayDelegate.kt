/*
 * Runs the shared purchase flow for payment platforms whose purchases must be consumed after the
 * pay center has verified them. Subclasses supply the platform connection, the query for
 * unconsumed purchases and the conversion of a purchase into a PurchaseResult. A pay in
 * doPayAfterCheck goes through these steps in order: beforeCreateOrder refuses the pay while an
 * unconsumed purchase exists for the pay id, the pay center creates an order, the platform pays,
 * and afterPlatformPay verifies the purchase and consumes it. Auto consume verifies leftover
 * purchases, stores them in PurchaseDatabase, and notifyConsumeChange hands them to the registered
 * listener and then deletes them. Work runs in coroutines and is bridged into ITask through
 * feedback callbacks.
 */
package com.dc.angry.abstraction.abs.pay

import android.app.Activity
import android.content.ComponentCallbacks2
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.abs.db.PurchaseDatabase
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.abstraction.impl.log.operator.BigDataPayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.log.operator.TempOldEventDelegate
import com.dc.angry.abstraction.impl.pay.IabCommonResult
import com.dc.angry.abstraction.impl.pay.PurchaseResult
import com.dc.angry.abstraction.impl.pay.exception.PayQueryException
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.pay.SdkProductType
import com.dc.angry.api.bean.service.pay.data.DiscountInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.OrderInfo
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.api.interfaces.pay.IConsumePayDelegate
import com.dc.angry.api.interfaces.pay.IConsumeProductManager
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.api.service.helper.IPayHelper
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.arch.func.Func1
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.StringUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.common.Utils
import com.dc.angry.utils.log.Agl

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * T is the platform's purchase object. mProductMgr resolves client product ids into pay ids and
 * native products, and it is also passed to the pay center order calls.
 */
abstract class AbsConsumePayDelegate<T>(val mProductMgr: IConsumeProductManager) : AbsPayDelegate<T>(mProductMgr), IConsumePayDelegate<T> {

    /**
     * Tells connectPlatform which flow is connecting. The flows in this class pass autoConsume,
     * pay, checkUnconsumed and consumeOrder.
     */
    enum class PayStage {
        autoConsume, // 支付自愈
        pay, // 支付流程
        checkUnconsumed, // 查询未消耗订单
        consumeOrder, // 消耗订单
        queryOrders, // 查询订单
        pending, // 支付等待态
    }

    /**
     * While this is null, notifyConsumeChange returns early, so verified orders stay in the
     * database until a listener registers.
     */
    private var autoConsumeListener: Action1<List<PayOrderInfo>>? = null
    private var discountListener: Action1<List<DiscountInfo>>? = null
    /**
     * Set on TRIM_MEMORY_UI_HIDDEN and cleared on the next resume. Only a resume that follows such
     * a trim schedules auto consume.
     */
    private var isInBackgroud: Boolean = false

    /**
     * Keyed by pay id. This class only reads it: consumeDiscountOrder fails with
     * PAY_DISCOUNT_STATUS_ERROR when there is no entry for the discount's pay_id.
     */
    val mDiscountPurchaseMap: HashMap<String, T> = HashMap()
    /**
     * Keyed by order_id, or by purchase_token when order_id is empty. A later info with the same
     * key replaces the earlier one. The map is cleared after each delivery to the listener.
     */
    private val mDiscountInfoMap: HashMap<String, DiscountInfo> = HashMap()

    /**
     * The implementation must call the callback. Its Func1 maps a pay id to the purchase that is
     * still unconsumed under it (null if none), and result.purchases must hold elements of type T.
     */
    abstract fun queryPlatformUnconsumedOrders(callback: Action2<IabCommonResult, Func1<T?, String>>)

    //服务商第三方支付平台中未消耗订单转换成统一逻辑的订单
    internal suspend fun queryUnconsumedOrders(payIds: List<String>?): List<T> = suspendCoroutine { cont ->
        CoroutineScope(Dispatchers.IO).launch {
            // The platform call runs on an IO coroutine. The catch turns an exception thrown
            // synchronously by queryPlatformUnconsumedOrders into a failure of the suspended
            // caller.
            try {
                // A Continuation may be resumed only once, and a second resume throws
                // IllegalStateException. The flag makes every callback after the first return
                // without touching cont.
                val resumed = AtomicBoolean(false)
                queryPlatformUnconsumedOrders(Action2<IabCommonResult, Func1<T?, String>> { result, purchaseOf ->
                    // 平台可能多次回调，只恢复第一次
                    if (!resumed.compareAndSet(false, true)) {
                        return@Action2
                    }
                    // The response code, message and cause are kept in PayQueryException.
                    // beforeCreateOrder later reads its code and userMessage when it wraps the
                    // error.
                    if (!result.isSuccess) {
                        cont.resumeWithException(PayQueryException(result.response, result.message, result.exception))
                        return@Action2
                    }
                    // The cast is unchecked. If the elements are not of type T, the error appears
                    // only later, as a ClassCastException where the elements are used.
                    @Suppress("UNCHECKED_CAST")
                    val purchases = result.purchases as List<T>
                    // A null payIds list means all unconsumed purchases are returned. Otherwise each
                    // pay id gives the purchase that purchaseOf finds under it, e.g. ["a"] keeps the
                    // unconsumed purchase of pay id "a".
                    cont.resume(if (payIds == null) purchases else payIds.mapNotNull { purchaseOf.call(it) })
                })
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    }

    /**
     * Gives the payId, signature, receipt and developerPayload that the pay center checks and the
     * order id lookups need.
     */
    abstract fun convertPurchaseResult(unconsumed: T): PurchaseResult

    /**
     * Every flow calls this before it queries or pays. An exception thrown here fails that flow;
     * auto consume only logs it.
     */
    abstract suspend fun connectPlatform(stage: PayStage)

    /**
     * The default is one unit per purchase. checkOrder copies this value into
     * PayOrderInfo.quantity.
     */
    open fun getQuantity(purchase: T): Int {
        return 1
    }

    /**
     * This is the path for legacy purchases whose payload is JSON. The purchase is verified
     * through checkOldOrder using its signature and receipt, and it is consumed only after that
     * succeeds. consumeOrderChecker always passes "-1" as oid.
     */
    private suspend fun checkOldOrderWithConsume(purchase: T, oid: String, productInfo: NativeProductInfo): PayOrderInfo {
        val purchaseResult = convertPurchaseResult(purchase)
        return try {
            // The catch below expects a pay center failure to arrive as
            // IPayHelper.PayCenterException. Any other exception propagates without the purchase
            // being consumed.
            val orderInfo: PayOrderInfo = MapUtils.forTask(
                mPayHelper.checkOldOrder(
                    purchaseResult.signature,
                    purchaseResult.receipt,
                    oid,
                    productInfo,
                )
            )
            // An empty order id becomes "-1". As a result, the empty-id checks later in
            // afterPlatformPay and doPayAfterCheck never see an empty id from this path.
            if (TextUtils.isEmpty(orderInfo.orderId)) {
                orderInfo.orderId = "-1"
            }
            // The purchase is consumed only after verification. A purchase whose check failed with
            // a code other than 2015 stays unconsumed, so a later auto consume can try it again.
            consumePlatformOrder(purchase, oid)
            orderInfo
        } catch (e : IPayHelper.PayCenterException){
            // 错误码 2015 时仍消耗平台订单
            if (e.code == 2015) {
                // The exception is rethrown after consumption, so the caller still sees the 2015
                // failure.
                consumePlatformOrder(purchase, oid)
            }
            throw e
        }
    }

    /**
     * Verifies the purchase, then consumes it. Consumable products and auto consume use this path;
     * other product types in afterPlatformPay use checkOrder alone.
     */
    open suspend fun checkOrderWithConsume(
        orderId: String,
        purchase: T,
        role: IPayService.Role?,
        bigDataPayload: Map<String, Any?>?,
        traceId: String,
    ): PayOrderInfo {
        try {
            val orderInfo: PayOrderInfo = checkOrder(orderId, purchase, role, bigDataPayload, traceId)
            // If consumption throws after the server has accepted the order, that exception
            // propagates and the verified orderInfo is not returned.
            consumePlatformOrder(purchase, orderId)
            orderInfo.payType = serviceProvider
            return orderInfo
        } catch (e:IPayHelper.PayCenterException) {
            // 错误码 2015 时仍消耗平台订单
            if (e.code == 2015) {
                consumePlatformOrder(purchase, orderId)
            }
            throw e;
        }
    }

    /**
     * Returns null, so doPayAfterCheck sends no channel data to createOrder unless a subclass
     * overrides this.
     */
    override fun generateChannelData(nativeProduct: NativeProductInfo, role: IPayService.Role?): JSONObject? {
        return null
    }

    /**
     * Sends the purchase's pay id, signature and receipt, together with the order id, role, trace
     * id and notify url, to the pay center over checkOrderHttpPath.
     */
    open suspend fun checkOrder(
        orderId: String,
        purchase: T,
        role: IPayService.Role?,
        bigDataPayload: Map<String, Any?>?,
        traceId: String,
    ): PayOrderInfo {
        val purchaseResult: PurchaseResult = convertPurchaseResult(purchase)
        val orderInfo: PayOrderInfo = try {
            MapUtils.forTask(
                mPayHelper.checkOrder(
                    serviceProvider,
                    payDimensionFlag,
                    orderId,
                    purchaseResult.payId,
                    purchaseResult.signature,
                    purchaseResult.receipt,
                    checkOrderHttpPath,
                    mProductMgr,
                    role,
                    bigDataPayload,
                    traceId,
                    mNotifyUrl,
                )
            )
        } catch (e: IPayHelper.PayCenterException) {
            // 错误码 2016 时重新校验一次
            if (e.code == 2016) {
                // The request is identical to the first one. If this retry fails with any code,
                // 2016 included, the exception leaves the catch block uncaught.
                MapUtils.forTask(
                    mPayHelper.checkOrder(
                        serviceProvider,
                        payDimensionFlag,
                        orderId,
                        purchaseResult.payId,
                        purchaseResult.signature,
                        purchaseResult.receipt,
                        checkOrderHttpPath,
                        mProductMgr,
                        role,
                        bigDataPayload,
                        traceId,
                        mNotifyUrl,
                    )
                )
            } else {
                throw e
            }
        }
        // Same "-1" substitution as in checkOldOrderWithConsume.
        if (TextUtils.isEmpty(orderInfo.orderId)) {
            orderInfo.orderId = "-1"
        }

        // These three fields are overwritten on every success, whatever the server returned for
        // them.
        orderInfo.payload = retrievePayload(purchase)
        orderInfo.quantity = getQuantity(purchase)
        orderInfo.payType = serviceProvider
        return orderInfo
    }

    /**
     * Shares the instance lock with notifyConsumeChange and notifyDiscountListener, so
     * registration and delivery never interleave. Orders stored before registration are flushed at
     * once.
     */
    @Synchronized
    override fun registerAutoConsumeListener(autoConsumeListener: Action1<List<PayOrderInfo>>?) {
        this.autoConsumeListener = autoConsumeListener
        PayEventDelegate.logProcessAutoConsumeRegister(serviceProvider, this)
        Agl.d("autoConsumeOrder: registerAutoConsumeListener thread = " + Thread.currentThread().getName())
        notifyConsumeChange()
    }

    /**
     * Passing null adds nothing. It only flushes the discount infos that were cached before the
     * listener existed.
     */
    @Synchronized
    override fun registerDiscountListener(listener: Action1<List<DiscountInfo>>) {
        this.discountListener = listener
        PayEventDelegate.logProcessDiscountRegister(serviceProvider, this)
        notifyDiscountListener(null)
    }

    /**
     * 通知订单信息
     */
    @Synchronized
    override fun notifyConsumeChange() {
        if (autoConsumeListener == null) {
            //autoConsumeListener 为空，直接认为没有需要校验的订单,等待监听的订单消息 或者主动查询订单
            return
        }
        // Reads every stored order, including those inserted by earlier auto consume runs.
        val payOrderInfos = PurchaseDatabase.getInstance().orderInfoDao.orderInfos
        if (payOrderInfos.isEmpty()) {
            return
        }
        // The listener is called before any row is deleted. If it throws, the rows stay and are
        // delivered again on the next notify.
        autoConsumeListener?.call(payOrderInfos)
        PayEventDelegate.logProcessAutoConsumeCallback(serviceProvider, JSON.toJSONString(payOrderInfos), this)
        Agl.d("autoConsumeOrder: notifyConsumeChange payOrderInfos = ${JSON.toJSONString(payOrderInfos)}, thread = ${Thread.currentThread().getName()}")
        // Only the rows in the fetched list are deleted. Rows inserted after the read stay for a
        // later notify.
        for (payOrderInfo in payOrderInfos) {
            PurchaseDatabase.getInstance().orderInfoDao.delete(payOrderInfo)
        }
    }

    /**
     * Merges the new infos into the cache, then delivers the whole cache if a listener exists. For
     * example, two infos with order_id "" and purchase_token "t" give one entry, "t", holding the
     * later info.
     */
    @Synchronized
    fun notifyDiscountListener(discountInfos: List<DiscountInfo>?) {
        discountInfos?.forEach {
            val key = if (TextUtils.isEmpty(it.order_id)) it.purchase_token else it.order_id
            // An info whose order_id is empty and whose purchase_token is null is dropped.
            if (key != null) {
                mDiscountInfoMap[key] = it
            }
        }

        // 监听未注册时先缓存，注册后再回调
        if (discountListener == null) {
            return
        }

        // Nothing cached means no callback, so the listener never receives an empty list.
        if (mDiscountInfoMap.isEmpty()) {
            return
        }

        val list = mutableListOf<DiscountInfo>()
        mDiscountInfoMap.forEach {
            list.add(it.value)
        }
        discountListener?.call(list)
        PayEventDelegate.logProcessDiscountCallback(serviceProvider, JSON.toJSONString(list), this)
        mDiscountInfoMap.clear()
    }

    /**
     * Reads every stored order on a Default coroutine and maps each one to an OrderInfo. Null
     * values get defaults: "" for payId, platform and subsId, 0.0f for amounts, 0 for times and
     * quantity, and -1 for orderType and paymentMode.
     */
    override fun queryOrderInfoList(): ITask<List<OrderInfo>> {
        return Tasker.empty<AngryVoid>()
                .hookMap<List<OrderInfo>> { _, task ->
                    CoroutineScope(Dispatchers.Default).launch {
                        val orderInfoList = PurchaseDatabase.getInstance().orderInfoDao.queryAllOrderInfo()
                        // An empty table yields an empty list, not an error.
                        if (orderInfoList.isEmpty()) {
                            task.callResultDirectly(mutableListOf())
                        } else {
                            val resultList = mutableListOf<OrderInfo>()
                            orderInfoList.forEach {
                                val orderInfo = OrderInfo().apply {
                                    orderId = it.orderId
                                    payId = if (it.payId == null) { "" } else { it.payId }
                                    productId = it.productId
                                    productName = it.productName
                                    productAmount = if (it.productAmount == null) { 0.0f } else { it.productAmount }
                                    productCurrency = it.productCurrency
                                    payAmount = if (it.payAmount == null) { 0.0f } else { it.payAmount }
                                    payCurrency = it.payCurrency
                                    createTime = if (it.createTime == null) { 0L } else { it.createTime!!.toLong() }
                                    payTime = if (it.payTime == null) { 0L } else { it.payTime!!.toLong() }
                                    quantity = if (it.quantity == null) { 0 } else { it.quantity as Int }
                                    orderType = if (it.orderType == null) { -1 } else { it.orderType as Int }
                                    platform = it.platform ?: ""
                                    subsId = it.subsId ?: ""
                                    paymentMode = if (it.paymentMode == null) { -1 } else { it.paymentMode as Int }
                                }
                                resultList.add(orderInfo)
                            }
                            task.callResultDirectly(resultList)
                        }
                    }
                }
                .toTask()
    }

    /**
     * Always fails with PAY_OPERATE_NOT_SUPPORT.
     */
    override fun gotoSubscribeManagerPage(): ITask<AngryVoid> {
        return Tasker.error(IPayService.PayExFactory.PAY_OPERATE_NOT_SUPPORT.create())
    }

    /**
     * The database is initialized first, before the monitors below are registered, since those
     * monitors can start auto consume.
     */
    override fun onPrepare() {
        super.onPrepare()
        //初始化数据库
        PurchaseDatabase.initApplication(Utils.getApp())
        //auto consume
        mGatewayInnerService.registerGatewayMonitor(object : IGatewayNetworkChangeListener.DefaultGatewayTcpMonitor() {
            override fun onConnected() {
                autoConsumeOrders(0)
                mGatewayInnerService.unregisterGatewayMonitor(this)
            }
        })
        // On a resume after the UI was hidden, type 1 runs after a delay of 1000 ms, and only when
        // serviceProvider is "google". The flag is cleared at once for every provider.
        mAndroidService.lifeCycle.onResume.subscribe {
            Agl.d("autoConsumeOrder onResume isInBackground %s", isInBackgroud)
            if (isInBackgroud) {
                UIHandler.postDelay({
                    Agl.d("autoConsumeOrder 延时1秒执行autoConsumeOrders")
                    if ("google" == serviceProvider) {
                        autoConsumeOrders(1)
                    }
                }, 1000)
                isInBackgroud = false
            }
        }
        // Only TRIM_MEMORY_UI_HIDDEN marks the background state; other trim levels are ignored.
        mAndroidService.lifeCycle.onTrimMemory.subscribe {
            if (it != null) {
                if (it == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    Agl.d("autoConsumeOrder onTrimMemory  TRIM_MEMORY_UI_HIDDEN 游戏进入后台")
                    isInBackgroud = true
                }
            }
        }
    }

    /**
     * Allows one auto consume at a time. A trigger that arrives while a run is active is dropped,
     * not queued. The finally block resets the flag even when the run fails.
     */
    private val autoConsumeRunning = AtomicBoolean(false)

    /**
     * type appears only in the events: 0 after the gateway connects, 1 on resume, 2 when a pay
     * found an unconsumed purchase.
     */
    private fun autoConsumeOrders(type: Int) {
        if (!autoConsumeRunning.compareAndSet(false, true)) {
            return
        }
        Agl.d("autoConsumeOrder: start insertOrderInfo thread = ${Thread.currentThread().getName()}")
        CoroutineScope(Dispatchers.Default).launch {
            try {
                connectPlatform(PayStage.autoConsume)
                PayEventDelegate.logProcessAutoConsumeStart(serviceProvider, type, this@AbsConsumePayDelegate)
                // Passing null returns every unconsumed purchase, not only those for certain pay
                // ids.
                val unconsumedOrders =queryUnconsumedOrders(null)
                if (unconsumedOrders.isEmpty()) {
                    PayEventDelegate.logProcessAutoConsumeEmpty(serviceProvider, type, this@AbsConsumePayDelegate)
                }
                // Each purchase has its own try, so one failure does not stop the rest. A purchase
                // whose pay id mProductMgr cannot map is skipped and stays unconsumed.
                unconsumedOrders.forEach {
                    try {
                        val purchaseResult = convertPurchaseResult(it)
                        val productInfo = mProductMgr.convertAsNativeProduct(purchaseResult.getPayId())
                        if (null != productInfo) {
                            val payOrderInfo = consumeOrderChecker(it, productInfo, null)
                            payOrderInfo.payType = serviceProvider
                            Agl.d("autoConsumeOrder: insertOrderInfo thread = ${Thread.currentThread().getName()}")
                            // Results are stored, not handed out directly. notifyConsumeChange
                            // delivers them after the loop, or later when a listener registers.
                            PurchaseDatabase.getInstance().orderInfoDao.insertOrderInfo(payOrderInfo)
                        }
                    }catch (e:Throwable){
                        Agl.w("autoConsumeOrder: error ${ExHandleUtils.exMsg(e)}")
                    }

                }
                // Reached only when the connect and the query succeed. A failure there goes to the
                // outer catch, is logged at debug level, and no end event is sent.
                notifyConsumeChange()
                PayEventDelegate.logProcessAutoConsumeEnd(serviceProvider, type, this@AbsConsumePayDelegate)
            } catch (e: Throwable) {
                Agl.d(ExHandleUtils.exMsg(e))
            } finally {
                autoConsumeRunning.set(false)
            }
        }
    }

    /**
     * The payload is either a plain order id or JSON holding an orderId. For example,
     * {"orderId":"123"} gives "123", and JSON without that key gives "". The result is used only
     * for the unconsumed-order events.
     */
    private fun extractOrderIdFromPayload(purchaseUnconsumed: T): String {
        var developerPayload: String = convertPurchaseResult(purchaseUnconsumed).developerPayload!!
        // 旧数据的 payload 是包含 orderId 的 json
        if (developerPayload.isNotEmpty() && StringUtils.isValidJson(developerPayload)) {
            developerPayload = JSON.parseObject(developerPayload).getString("orderId") ?: ""
        }
        return developerPayload
    }

    /**
     * A JSON payload takes the legacy check with oid "-1". Otherwise the payload itself is the
     * order id: "abc" is checked as order "abc", and an empty payload is checked as "". No big
     * data payload is sent and the trace id is "".
     */
    suspend fun consumeOrderChecker(purchaseUnconsumed: T, productInfo:NativeProductInfo, role: IPayService.Role?): PayOrderInfo {
        //兼容旧的缓存数据
        val oid: String = convertPurchaseResult(purchaseUnconsumed).developerPayload!!
        val orderInfo: PayOrderInfo = if (oid.isNotEmpty() && StringUtils.isValidJson(oid)) {
            checkOldOrderWithConsume(purchaseUnconsumed, "-1", productInfo)
        } else {
            checkOrderWithConsume(oid, purchaseUnconsumed, role, null, "")
        }
        return orderInfo
    }

    @Deprecated("ignore this api", replaceWith = ReplaceWith(""))
    final override fun registerSubsPurchasesLifecycleMonitor(callback: Action1<IPayService.SubsPurchaseResult>) {
        availableSubsPurchasesCallback = callback
        currentSubsPurchaseMonitorRunner?.also {
            UIHandler.cancelPost(it)
        }

        currentSubsPurchaseMonitorRunner = object: Runnable {
            val querySubsGap: Long = 3600000
            var isFirstTimeLaunch = true

            override fun run() {
                // The first result is delivered even when its code is not 0. After the first
                // delivery, failed results are only logged and never passed to the callback.
                triggerQuerySubsPurchases { result ->
                    if (result.code != 0 && !isFirstTimeLaunch) {
                        AKLogger.info("${serviceProvider} query subs purchases failed, code: ${result.code}, message: ${result.message}")
                    } else {
                        isFirstTimeLaunch = false
                        availableSubsPurchasesCallback?.call(result)
                    }
                    Agl.d { Tuple2("subs purchases data: ${JSON.toJSONString(result)}", arrayOf<Any>()) }
                }
                // The repost happens right after the query is triggered, not after its callback.
                // The default triggerQuerySubsPurchases does nothing, so the callback fires only
                // when a subclass overrides it.
                UIHandler.postDelay(this, querySubsGap)
            }
        }
        currentSubsPurchaseMonitorRunner!!.run()
    }

    private var availableSubsPurchasesCallback: Action1<IPayService.SubsPurchaseResult>? = null
    private var currentSubsPurchaseMonitorRunner: Runnable? = null
    @Deprecated("ignore this api", replaceWith = ReplaceWith(""))
    override fun verifyProductSubscription(productId: String): ITask<Boolean> {
        return Tasker.error(IPayService.PayExFactory.PAY_OPERATE_NOT_SUPPORT.create())
    }

    /**
     * Always fails with PAY_OPERATE_NOT_SUPPORT.
     */
    override fun querySubscribePurchaseStatus(productId: String): ITask<IPayService.PurchaseStatus> {
        return Tasker.error(IPayService.PayExFactory.PAY_OPERATE_NOT_SUPPORT.create())
    }

    /**
     * The default never calls callback.
     */
    open fun triggerQuerySubsPurchases(callback: Action1<IPayService.SubsPurchaseResult>) {}


    /**
     * 当新建订单方法成功返回时,所要做的事的钩子函数
     */
    override suspend fun afterCreateOrder(payCenterResponse: OrderIdWithExtra) {
    }

    /**
     * 当平台支付之前的钩子函数
     */
    override suspend fun beforePlatformPay(payCenterResponse: OrderIdWithExtra) {
    }

    /**
     * Connects, then queries unconsumed purchases for the product's configPayId. Connect failures
     * are logged and rethrown unchanged. Query failures become PAY_QUERY_UNCONSUMED_ERROR, keeping
     * the PayQueryException code and message when present.
     */
    override suspend fun beforeCreateOrder(activity: Activity, role: IPayService.Role?, productInfo: NativeProductInfo, traceId: String) {
        try {
            PayEventDelegate.logStartConnectThird(serviceProvider, traceId)
            connectPlatform(PayStage.pay)
        } catch (e:Exception){
            PayEventDelegate.logConnectThirdFailed(serviceProvider, e.message, traceId)
            throw e
        }

        val unconsumedOrders = try {
            PayEventDelegate.logStartQueryUnconsumedOrder(serviceProvider, traceId)
            queryUnconsumedOrders(arrayListOf(productInfo.configPayId))
        }catch (e:Throwable){
            PayEventDelegate.logQueryUnconsumedOrderFailed(serviceProvider, traceId, e.message)
            throw IPayService.PayExFactory.PAY_QUERY_UNCONSUMED_ERROR.create(e, (e as? PayQueryException)?.code, (e as? PayQueryException)?.userMessage)
        }

        if (unconsumedOrders.isNotEmpty()) {
            // Only the first purchase's order id goes into the events; the pay is refused no
            // matter how many purchases exist.
            val orderId = extractOrderIdFromPayload(unconsumedOrders[0])
            PayEventDelegate.logExistUnconsumedOrder(serviceProvider, traceId, orderId)
            TempOldEventDelegate.getInstance().orderUnconsumed(serviceProvider, payDimensionFlag, role, orderId)
            throw IPayService.PayExFactory.PAY_PRODUCT_UNCONSUMED.create()
        }
    }

    /**
     * 处理平台支付结果
     */
    override suspend fun afterPlatformPay(nativeProduct: NativeProductInfo, role: IPayService.Role?, payCenterCreateOrderResponse: OrderIdWithExtra,
                                          platformRespond: T, bigDataPayload: Map<String, Any?>?, traceId: String): PayOrderInfo {
        // Consumable products are verified and consumed; other types are only verified. Any
        // failure, including a null order_id hitting the !! below, passes through
        // convertErrorForCheckOrder.
        val oid = payCenterCreateOrderResponse.order_id
        val payInfo: PayOrderInfo = try {
            if (nativeProduct.productType == SdkProductType.CONSUME) {
                checkOrderWithConsume(oid!!, platformRespond, role, bigDataPayload, traceId)
            } else {
                checkOrder(oid!!, platformRespond, role, bigDataPayload, traceId)
            }
        }catch (e : Throwable){
            throw mPayHelper.convertErrorForCheckOrder(e)
        }

        try {
            // Either condition replaces both fields with the configured values. For example,
            // payAmount 0f with currency "USD" is replaced entirely by configAmount and
            // configCurrency.
            if (payInfo.payAmount == 0f || TextUtils.isEmpty(payInfo.payCurrency)) {
                payInfo.payAmount = nativeProduct.configAmount
                payInfo.payCurrency = nativeProduct.configCurrency
            }

            if (TextUtils.isEmpty(payInfo.orderId)) {
                payInfo.orderId = oid
            }

            payInfo.payType = serviceProvider
            return payInfo
        } catch (e: Throwable) {
            throw mPayHelper.convertErrorForCheckOrder(e)
        }
    }

    /**
     * Requires a logged-in user and a purchase cached under the discount's pay_id. An order is
     * created without channel data or big data, the cached purchase is paid through
     * payPlatformProduct, and the result is verified by afterPlatformPay with an empty payload
     * map.
     */
    override fun consumeDiscountOrder(discountInfo: DiscountInfo?, role: IPayService.Role?, payload: String?): ITask<PayOrderInfo> {
        if (!mUserService.isGameUserLogin) {
            PayEventDelegate.logNotLogin(serviceProvider, "consumeDiscountOrder", discountInfo?.pay_id)
            return Tasker.error(IPayService.PayExFactory.PAY_NOT_LOGIN.create())
        }
        //打点埋点
        val traceId = DeviceUtil.getRandomId()
        val mCurrentExistDiscountPurchase = discountInfo?.pay_id?.let {
            mDiscountPurchaseMap[it]
        }
        if (mCurrentExistDiscountPurchase == null) {
            PayEventDelegate.logProcessDiscountStatusError(serviceProvider, discountInfo)
            return Tasker.error(IPayService.PayExFactory.PAY_DISCOUNT_STATUS_ERROR.create())
        }

        return Tasker.empty<AngryVoid>().map {
            mProductMgr.convertAsNativeProduct(discountInfo?.pay_id ?: "")
        }.hookMap { nativeProduct, feedback ->
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // Bridges the createOrder callbacks into the coroutine. A failure is logged
                    // and wrapped in PAY_QUERY_ORDER_ERROR carrying its message.
                    val orderId: OrderIdWithExtra? = suspendCoroutine<OrderIdWithExtra?> { cont ->
                        Tasker.from(mPayHelper.createOrder(serviceProvider, nativeProduct, role, payload, payDimensionFlag, null, mProductMgr, null, traceId, mNotifyUrl)).await({ result ->
                            cont.resume(result)
                        }, { error ->
                            PayEventDelegate.logCreateOrderFailed(serviceProvider, discountInfo?.pay_id, traceId, ExHandleUtils.exMsg(error))
                            cont.resumeWithException(IPayService.PayExFactory.PAY_QUERY_ORDER_ERROR.create(error, null, ExHandleUtils.exMsg(error)))
                        })
                    }
                    //打点
                    PayEventDelegate.logStartPlatformPay(serviceProvider, orderId?.order_id, traceId)
                    // A null or empty order_id ends the flow with PAY_QUERY_ORDER_ERROR and an
                    // empty message.
                    if (orderId != null && !orderId.order_id.isNullOrEmpty()){
                        // The coroutine resumes only through the result lambda. The
                        // ProcessPayCallback overrides add events around the base handling of
                        // success, failure and cancel.
                        val platformRespond: T = suspendCoroutine { cont ->
                            payPlatformProduct(nativeProduct, mCurrentExistDiscountPurchase, orderId, { result: T ->
                                cont.resume(result)
                            }, object : ProcessPayCallback(feedback) {
                                override fun onSuccess(orderId: String, realAmount: Float, payCurrency: String?) {
                                    //打点埋点
                                    PayEventDelegate.logPlatformPaySuccess(serviceProvider, orderId, traceId)
                                    super.onSuccess(orderId, realAmount, payCurrency)
                                }

                                override fun onFail(errorMsg: String?) {
                                    super.onFail(errorMsg)
                                    PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId.order_id, traceId, errorMsg)
                                }

                                override fun onCancel() {
                                    //打点埋点
                                    super.onCancel()
                                    PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId.order_id, traceId, "alipay cancel")
                                }
                            }, "")
                        }
                        //跟后台打交道操作
                        val payInfo = afterPlatformPay(nativeProduct, role, orderId, platformRespond, mapOf(), traceId)
                        if (TextUtils.isEmpty(payInfo.orderId)) {
                            payInfo.orderId = orderId.order_id
                        }

                        // Defaults are filled only where verification left them empty: orderType
                        // becomes "payOrder" and payId becomes the discount's pay_id.
                        if (TextUtils.isEmpty(payInfo.orderType)) {
                            payInfo.orderType = "payOrder"
                        }

                        if (TextUtils.isEmpty(payInfo.payId)) {
                            payInfo.payId = discountInfo?.pay_id
                        }
                        // The hook runs after verification and before the result reaches feedback.
                        afterCreateOrder(orderId)
                        feedback.callResultDirectly(payInfo)
                    }else{
                        feedback.callError(IPayService.PayExFactory.PAY_QUERY_ORDER_ERROR.create(null, null, ""))
                    }
                } catch (e: Throwable) {
                    feedback.callError(e)
                }
            }
        }.toTask()
    }

    /**
     * Runs checkBeforePay, resolves the native product, then the stages below in order. Each stage
     * reports its own failure through feedback and returns, so later stages never run. The
     * trailing map and doOnError clear the big data payload and log the outcome.
     */
    override fun doPayAfterCheck(activity: Activity, clientProduct: IPayService.ClientProduct?, role: IPayService.Role?, payload: String?, bigDataPayload: MutableMap<String, Any?>?): ITask<PayOrderInfo> {
        //打点埋点
        val traceId: String = DeviceUtil.getRandomId()

        return Tasker.empty<AngryVoid>().taskMap {
            checkBeforePay(clientProduct, role)
        }.map {
            mProductMgr.convertAsNativeProduct(clientProduct!!)
        }.hookMap { nativeProduct, feedback ->
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    beforeCreateOrder(activity, role, nativeProduct, traceId)
                }catch (e:Exception){
                    if ((e as? IPayService.PayEx)?.code == 906005 /* PAY_PRODUCT_UNCONSUMED */){
                        //如果没有订单自愈完成,触发一次订单自愈
                        autoConsumeOrders(2)
                    }
                    feedback.callError(e)
                    return@launch
                }

                //1.创建订单
                PayEventDelegate.logStartCreateOrder(serviceProvider, traceId)

                // checkBreakPay is called before the order is created, before the platform pays
                // and before the final check. An exception from it ends the flow through the
                // surrounding catch.
                val orderId: OrderIdWithExtra? = try {
                    //在商品查询和订单创建之间的break检查
                    checkBreakPay()
                    suspendCoroutine<OrderIdWithExtra?> { cont ->
                        Tasker.from(mPayHelper.createOrder(serviceProvider, nativeProduct, role, payload, payDimensionFlag, generateChannelData(nativeProduct, role), mProductMgr, bigDataPayload, traceId, mNotifyUrl))
                            .await({ result ->
                                cont.resume(result)
                            }, { ex ->
                                PayEventDelegate.logCreateOrderFailed(serviceProvider, nativeProduct.configPayId, traceId, ExHandleUtils.exMsg(ex))
                                // A PayEx is passed on unchanged; any other error is wrapped in
                                // PAY_QUERY_ORDER_ERROR.
                                val error = if (ex is IPayService.PayEx) ex else IPayService.PayExFactory.PAY_QUERY_ORDER_ERROR.create(ex)
                                cont.resumeWithException(error)
                            })
                    }
                } catch (e: Exception) {
                    feedback.callError(e)
                    return@launch
                }
                val platformRespond: T = try {
                    //2.游戏sdk上传订单信息获取token,调用第三方sdk进行支付
                    PayEventDelegate.logStartPlatformPay(serviceProvider, orderId?.order_id, traceId)
                    //在商品查询和第三方平台下单之间的break检查
                    checkBreakPay()
                    val cacheTraceId = traceId
                    suspendCoroutine { cont ->
                        payPlatformProduct(nativeProduct, null, orderId, { result: T ->
                            cont.resume(result)
                        }, object : ProcessPayCallback(feedback) {
                            override fun onSuccess(orderId: String, realAmount: Float, payCurrency: String?) {
                                //打点埋点
                                PayEventDelegate.logPlatformPaySuccess(serviceProvider, orderId, cacheTraceId)
                                super.onSuccess(orderId, realAmount, payCurrency)
                            }

                            override fun onUnknown(reason: String?) {
                                //打点埋点
                                PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId?.order_id, cacheTraceId, reason)
                                super.onUnknown(reason)
                            }

                            override fun onFail(errorMsg: String?) {
                                super.onFail(errorMsg)
                                //打点埋点
                                PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId?.order_id, cacheTraceId, errorMsg)
                            }

                            override fun onCancel() {
                                //打点埋点
                                super.onCancel()
                                PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId?.order_id, cacheTraceId, "user cancel")
                            }

                        }, "")
                    }
                } catch (e: Exception) {
                    PayEventDelegate.logPlatformPayFailed(serviceProvider, orderId?.order_id, traceId, ExHandleUtils.exMsg(e))
                    feedback.callError(e)
                    return@launch
                }

                try {
                    // Runs after the platform result has arrived and before server verification. A
                    // null order at this point throws, and that is reported through feedback.
                    beforePlatformPay(orderId!!)
                }catch (e:Exception){
                    feedback.callError(e)
                    return@launch
                }
                //3.服务端验证,更新订单信息
                PayEventDelegate.logStartFinalCheckOrder(serviceProvider, orderId.order_id, traceId)
                try {
                    //在第三方平台支付成功和最终订单消耗之间的break检查
                    checkBreakPay()
                    // A null bigDataPayload is replaced by an empty map.
                    val payInfo = afterPlatformPay(nativeProduct, role, orderId, platformRespond, bigDataPayload ?: mapOf(), traceId)

                    if (TextUtils.isEmpty(payInfo.orderId)) {
                        payInfo.orderId = orderId.order_id
                    }

                    if (TextUtils.isEmpty(payInfo.orderType)) {
                        payInfo.orderType = "payOrder"
                    }
                    if (TextUtils.isEmpty(payInfo.payId)) {
                        // For consumables the configured pay id is used. For other products, the
                        // pay id is looked up from the client product id, falling back to "".
                        payInfo.payId = if (nativeProduct.productType == SdkProductType.CONSUME) nativeProduct.configPayId else (clientProduct?.productId?.let { mProductMgr.getProductPayId(it) } ?: "")
                    }

                    afterCreateOrder(orderId)
                    feedback.callResultDirectly(payInfo)
                }catch (e:Exception){
                    PayEventDelegate.logFinalCheckOrderFailed(serviceProvider, orderId.order_id, traceId, e.message)
                    feedback.callError(e)
                    return@launch
                }

            }
        }.map {
            BigDataPayEventDelegate.clearEventPayload()
            PayEventDelegate.logProcessSuccess(serviceProvider, it.orderId, traceId)
            it
        }.doOnError { ex ->
            BigDataPayEventDelegate.clearEventPayload()
            PayEventDelegate.logProcessFailed(serviceProvider, traceId, ExHandleUtils.exMsg(ex))
            // Errors that are not PayEx are wrapped in PAY_UNKNOWN, so callers only ever see
            // PayEx.
            Tasker.error(if (ex is IPayService.PayEx) ex else IPayService.PayExFactory.PAY_UNKNOWN.create(ex))
        }.toTask()
    }

    /**
     * Returns true when at least one unconsumed purchase exists under the product's pay id. An
     * unknown product id fails with PAY_PARAM_ERROR 809002 and a message naming the id.
     */
    override fun checkUnconsumedOrder(productId: String?): ITask<Boolean> {
        if (!mUserService.isGameUserLogin) {
            return Tasker.error(IPayService.PayExFactory.PAY_NOT_LOGIN.create())
        }
        if (productId.isNullOrBlank()) {
            return Tasker.error<Boolean>(IPayService.PayExFactory.PAY_PARAM_ERROR.create(809003))
        }
        // The login and blank checks are repeated here so that they also hold at the moment the
        // task runs, not only when it was built.
        return Tasker.just {
            if (!mUserService.isGameUserLogin) {
                throw IPayService.PayExFactory.PAY_NOT_LOGIN.create()
            }
            if (productId.isNullOrBlank()) {
                throw IPayService.PayExFactory.PAY_PARAM_ERROR.create(809003)
            }
            val payId = mProductMgr.getProductPayId(productId)
                ?: throw IPayService.PayExFactory.PAY_PARAM_ERROR.create(null, 809002, "传入的商品id：$productId")
            payId
        }.hookMap { s, task ->
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    connectPlatform(PayStage.checkUnconsumed)
                    val unconsumedOrders = queryUnconsumedOrders(arrayListOf(s))
                    task.callResultDirectly(unconsumedOrders.isNotEmpty())
                } catch (e: Throwable) {
                    task.callError(e)
                }
            }
        }.map {
            PayEventDelegate.logCheckUnconsumedOrderSuccess(serviceProvider, productId)
            it
        }.doOnError {
            PayEventDelegate.logCheckUnconsumedOrderFail(serviceProvider, productId)
            Tasker.error(it)
        }.toTask()
    }

    /**
     * Connects, resolves the pay id, and verifies and consumes the first unconsumed purchase
     * through consumeOrderChecker. An unknown product id fails with PAY_PARAM_ERROR 809002.
     */
    override fun consumeOrder(clientProductId: String?, isUnconsumed: Boolean, role: IPayService.Role?): ITask<PayOrderInfo> {
        if (!mUserService.isGameUserLogin) {
            PayEventDelegate.logNotLogin(serviceProvider, "consumeOrder", clientProductId)
            return Tasker.error(IPayService.PayExFactory.PAY_NOT_LOGIN.create())
        }
        if (TextUtils.isEmpty(clientProductId)) {
            PayEventDelegate.logParamError(serviceProvider, "consumeOrder", clientProductId)
            return Tasker.error<PayOrderInfo>(IPayService.PayExFactory.PAY_PARAM_ERROR.create(809003))
        }
        return ITask<PayOrderInfo> { s ->
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    connectPlatform(PayStage.consumeOrder)
                    val payId = clientProductId?.let { mProductMgr.getProductPayId(it) }
                        ?: throw IPayService.PayExFactory.PAY_PARAM_ERROR.create(null, 809002, "传入的商品id：$clientProductId")
                    val purchase = queryUnconsumedOrders(arrayListOf(payId)).firstOrNull()
                    val productInfo = mProductMgr.convertAsNativeProduct(payId)
                    // If there is no unconsumed purchase, or no native product for the pay id, the
                    // result is PAY_QUERY_ORDER_ERROR with an empty message.
                    if (purchase == null || productInfo == null) {
                        s.callError(IPayService.PayExFactory.PAY_QUERY_ORDER_ERROR.create(null, null, ""))
                        return@launch
                    }
                    s.callResultDirectly(consumeOrderChecker(purchase, productInfo, role))
                } catch (e: Throwable) {
                    s.callError(e)
                }
            }
        }
    }
}
