package com.dc.angry.plugin_p_google_6

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.dc.angry.abstraction.abs.pay.AbsConsumePayDelegate
import com.dc.angry.abstraction.abs.pay.AbsConsumePayDelegate.PayStage
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.abstraction.impl.pay.IabCommonResult
import com.dc.angry.abstraction.impl.pay.PurchaseResult
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.pay.SdkProductType
import com.dc.angry.api.bean.service.pay.data.DiscountInfo
import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra
import com.dc.angry.api.bean.service.pay.data.OrderStatus
import com.dc.angry.api.service.external.IPayService.PayExFactory
import com.dc.angry.api.service.external.IPayService.PurchaseStatus
import com.dc.angry.api.service.external.IPayService.Role
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.arch.func.Func1
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.EncryptUtils
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.log.Agl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * google performs every billing call here. productMgr serves cached SKU details and remote product
 * data, and it is also handed to the parent constructor.
 */
internal class GooglePayDelegate(
    private val google: GoogleBillingClient,
    private val productMgr: SkuDetailsProvider
) :
    AbsConsumePayDelegate<Purchase>(productMgr) {

    override fun getCheckOrderHttpPath(): String = "sync/SyncGoogle"

    /**
     * Passed as payDimensionFlag to mPayHelper.queryOrderStatus when unconsumed purchases without
     * an account identifier are checked.
     */
    override fun getPayDimensionFlag(): String = "110"

    /**
     * Read back as serviceProvider in every PayEventDelegate log call and in
     * DiscountInfo.provider.
     */
    override fun getServiceProvider(): String = "google"

    /**
     * The parent's preparation runs first; then purchases that google cannot match to a launched
     * flow are routed to onPurchaseCompleted.
     */
    override fun onPrepare() {
        super.onPrepare()

        google.setUnmatchedPurchaseCallback { billingResult, purchase ->
            onPurchaseCompleted(billingResult, purchase)
        }
    }

    /**
     * stage is only logged; every stage makes the same productMgr.connectPlatform(0) call.
     */
    override suspend fun connectPlatform(stage: PayStage) {
        AKLogger.info("googleV6debug connectThirdPartPayCenter stage = $stage")
        productMgr.connectPlatform(0)
    }

    /**
     * Returns the Purchase delivered by the flow's callback, or throws a PayExFactory exception
     * built from the billing response code.
     */
    override suspend fun platformPay(
        activity: Activity,
        role: Role?,
        nativeProduct: NativeProductInfo,
        payCenterResponse: OrderIdWithExtra,
        payload: String?
    ): Purchase {
        // A null cache entry triggers a live query of exactly one id before the flow can start.
        var skuDetails = productMgr.getSkuDetails(nativeProduct.configPayId)
        if (skuDetails == null) {
            skuDetails = MapUtils.suspendWithTryCatch { handler ->
                val runState = AtomicBoolean(false)
                // CONSUME and NON_CONSUME are queried as INAPP; every other product type is
                // queried as SUBS.
                val type = when (nativeProduct.productType) {
                    SdkProductType.CONSUME, SdkProductType.NON_CONSUME -> {
                        BillingClient.SkuType.INAPP
                    }
                    else -> BillingClient.SkuType.SUBS
                }
                val skuList = arrayListOf<String>()
                skuList.add(nativeProduct.configPayId)
                google.querySkuDetails(type, skuList) { billingResult, skuDetailsList ->
                    if (runState.get()) {
                        return@querySkuDetails
                    }
                    runState.set(true)
                    // A non-OK response becomes PAY_PURCHASE_ERROR carrying the response code and
                    // debug message.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        val error = PayExFactory.PAY_PURCHASE_ERROR
                            .create(
                                null,
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )
                        handler.resumeWithException(error)
                        return@querySkuDetails
                    }
                    // An OK response with a null or empty list is also an error, so the run block
                    // below receives a non-empty list when this path succeeds.
                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                        val error = PayExFactory.PAY_PURCHASE_ERROR
                            .create(
                                null,
                                billingResult.responseCode,
                                "skuDetails is empty."
                            )
                        handler.resumeWithException(error)
                        return@querySkuDetails
                    }
                    handler.resume(skuDetailsList)
                }
            }.run {
                // Only one id was requested, so index 0 is the details for
                // nativeProduct.configPayId.
                if (isNotEmpty()) {
                    get(0)
                } else {
                    null
                }
            }
        }

        // The server's order_id and the payload are passed alongside the details; the result is
        // whatever Purchase the flow's callback delivers.
        return MapUtils.suspendWithTryCatch { handler ->
            val runState = AtomicBoolean(false)
            google.launchBillingFlow(
                activity,
                skuDetails,
                { billingResult, purchase ->
                    if (runState.get()) {
                        return@launchBillingFlow
                    }
                    runState.set(true)
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // For example, USER_CANCELED maps to PAY_PURCHASE_CANCELED, while
                        // ITEM_ALREADY_OWNED or any other non-OK code maps to PAY_PURCHASE_ERROR.
                        val error = if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                            PayExFactory.PAY_PURCHASE_CANCELED
                        } else {
                            PayExFactory.PAY_PURCHASE_ERROR
                        }.create(
                            null,
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                        handler.resumeWithException(error)
                        return@launchBillingFlow
                    }
                    handler.resume(purchase)
                },
                payCenterResponse.order_id,
                payload
            )
        }
    }

    override fun convertPurchaseResult(t: Purchase): PurchaseResult {
        return PurchaseResult().apply {
            this.developerPayload = if (!TextUtils.isEmpty(t.developerPayload)) t.developerPayload else t.accountIdentifiers?.obfuscatedAccountId
            // Only the first product of the purchase is used as the payId.
            this.payId = t.products[0]
            this.receipt = t.originalJson
            this.signature = t.signature
        }
    }

    override fun getQuantity(t: Purchase): Int {
        return t.quantity
    }

    override fun retrievePayload(purchase: Purchase): String {
        val base64CloudPayload = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        return if (base64CloudPayload.isNotBlank()) {
            // A null or blank profile id yields an empty string rather than a decode attempt.
            String(Base64.decode(base64CloudPayload.toByteArray(), Base64.DEFAULT))
        } else ""
    }

    /**
     * Handles purchases google reports outside a launched flow; non-OK results are ignored
     * entirely.
     */
    private fun onPurchaseCompleted(billingResult: BillingResult, purchase: Purchase) {
        // 有账号标识时校验订单并消耗，否则记录购买并通知折扣信息
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Runs in a new scope on the Default dispatcher; any Throwable is caught below and
            // only logged with Agl.d.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // Connects with PayStage.pending before either branch, because both branches
                    // need product and order services.
                    connectPlatform(PayStage.pending)
                    // One random id per event tags the success log and is passed to
                    // checkOrderWithConsume; if it is null, the !! throws and the catch below logs
                    // it.
                    DeviceUtil.getRandomId().let { randomId ->
                        PayEventDelegate.logOutAppPaySuccess(
                            serviceProvider, randomId
                        )
                        val obfuscatedAccountId =
                            purchase.accountIdentifiers?.obfuscatedAccountId
                        // An account identifier means the purchase came from a flow this delegate
                        // launched, so it is verified and consumed against that order.
                        if (!obfuscatedAccountId.isNullOrBlank()) {
                            checkOrderWithConsume(
                                purchase.accountIdentifiers?.obfuscatedAccountId ?: "",
                                purchase,
                                null,
                                null,
                                randomId!!
                            )
                        } else {
                            // Only the first product is used. A later purchase with the same payId
                            // overwrites this map entry.
                            val payId = purchase.products[0]
                            val product = productMgr.getRemoteProductByPayId(payId)
                            val discountInfo = DiscountInfo().apply {
                                this.provider = serviceProvider
                                this.pay_id = product?.payId
                                this.order_id = purchase.orderId
                                this.purchase_time = purchase.purchaseTime
                                this.purchase_token = purchase.purchaseToken
                                this.product_name = product?.name
                                this.product_amount = product?.price
                            }
                            mDiscountPurchaseMap[payId] = purchase
                            notifyDiscountListener(arrayListOf(discountInfo))
                        }
                    }
                } catch (e: Throwable) {
                    Agl.d(ExHandleUtils.exMsg(e))
                }
            }
        }
    }

    /**
     * Suspends until the consume callback fires or the call throws, and always resumes with Unit.
     * Success or failure shows only in the PayEventDelegate logs, never as an exception.
     */
    override suspend fun consumePlatformOrder(purchase: Purchase, orderId: String) {
        // 消耗购买
        return suspendCoroutine { handler ->
            val runState = AtomicBoolean(false)
            // The consume call is issued from the Main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    PayEventDelegate.logStartConsumeOrder(
                        serviceProvider,
                        orderId
                    )
                    google.consumePurchase(purchase, object : ConsumeResponseListener {
                        override fun onConsumeResponse(
                            ret: BillingResult,
                            message: String
                        ) {
                            // Guards against a second callback resuming a continuation that has
                            // already been resumed.
                            if (runState.get()) {
                                return
                            }
                            runState.set(true)
                            if (ret.responseCode == BillingClient.BillingResponseCode.OK) {
                                PayEventDelegate.logConsumeOrderSuccess(
                                    serviceProvider, orderId
                                )
                            } else {
                                PayEventDelegate.logConsumeOrderFailed(
                                    serviceProvider,
                                    orderId,
                                    "code: ${ret.responseCode}, message: ${ret.debugMessage}, $message"
                                )
                            }
                            handler.resume(Unit)
                        }
                    })
                } catch (e: Throwable) {
                    PayEventDelegate.logConsumeOrderFailed(
                        serviceProvider,
                        orderId,
                        ExHandleUtils.exMsg(e)
                    )
                    handler.resume(Unit)
                }
            }
        }
    }

    /**
     * Queries INAPP purchases. Those without an account identifier are consumed or turned into
     * discount notices, and the callback then receives the result plus a lookup by product id.
     */
    override fun queryPlatformUnconsumedOrders(callback: Action2<IabCommonResult, Func1<Purchase?, String>>) {
        google.queryPurchases(
            PurchasesResponseListener { billingResult, purchasesList ->
                CoroutineScope(Dispatchers.Default).launch {
                    val billingResultWrapper = IabCommonResult(
                        billingResult.responseCode,
                        billingResult.debugMessage,
                        billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    )
                    // The purchases made through a billing flow, which carry its order id.
                    billingResultWrapper.purchases = purchasesList.filter { !TextUtils.isEmpty(it.accountIdentifiers?.obfuscatedAccountId) }
                    // Collects purchases without an account identifier whose server order is not
                    // yet finished.
                    val needDiscountList = arrayListOf<Purchase>()
                    // The purchase list is examined only when the query succeeded.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        for (purchase in purchasesList) {
                            if (TextUtils.isEmpty(purchase.accountIdentifiers?.obfuscatedAccountId)) {
                                // Without a Play orderId, the MD5 string of the purchaseToken is
                                // used as the order id, so each purchase still gets a stable key.
                                val orderId = if (TextUtils.isEmpty(purchase.orderId)) {
                                    EncryptUtils.encryptMD5ToString(purchase.purchaseToken)
                                } else purchase.orderId
                                // A failed status query is replaced by a default OrderStatus(),
                                // and that object's isOrderFinish decides the branch.
                                val orderStatus = try {
                                    MapUtils.forTask(
                                        mPayHelper.queryOrderStatus(
                                            orderId,
                                            payDimensionFlag
                                        )
                                    )
                                } catch (e: Exception) {
                                    OrderStatus()
                                }
                                // A finished order is consumed under the server's order_id before
                                // the loop moves on; an unfinished one is reported as a discount
                                // purchase.
                                if (orderStatus.isOrderFinish) {
                                    consumePlatformOrder(purchase, orderStatus.order_id)
                                } else {
                                    needDiscountList.add(purchase)
                                }
                            }
                        }
                    }
                    // Each pending purchase becomes a DiscountInfo keyed by its first product, and
                    // all of them go to the listener in one call.
                    if (needDiscountList.isNotEmpty()) {
                        val discountList = arrayListOf<DiscountInfo>()
                        for (purchase in needDiscountList) {
                            val discountInfo = DiscountInfo()
                            discountInfo.provider = serviceProvider
                            val payId = purchase.products[0]
                            discountInfo.pay_id = payId
                            discountInfo.order_id = purchase.orderId
                            discountInfo.purchase_time = purchase.purchaseTime
                            discountInfo.purchase_token = purchase.purchaseToken
                            val product = productMgr.getRemoteProductByPayId(payId)
                            discountInfo.product_name = product?.name
                            discountInfo.product_amount = productMgr.getRemoteProductByPayId(payId)?.price
                            discountList.add(discountInfo)
                            mDiscountPurchaseMap[payId] = purchase
                        }
                        notifyDiscountListener(discountList)
                    }
                    // The callback runs after consumes and discount notices. Its Func1 maps a
                    // product id to a PURCHASED purchase, scanning in list order, and it returns
                    // null at the first purchase without an account identifier.
                    callback.call(billingResultWrapper, Func1 { o ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            for (purchase in purchasesList) {
                                if (TextUtils.isEmpty(purchase.accountIdentifiers?.obfuscatedAccountId)) {
                                    return@Func1 null
                                }
                                if (purchase.products[0] == o && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    return@Func1 purchase
                                }
                            }
                        }
                        return@Func1 null
                    })
                }
            },
            BillingClient.SkuType.INAPP
        )
    }

    /**
     * Resolves productId to a payId first; an unknown product fails immediately with
     * PAY_QUERY_SUBS_STATUS_FAILED and code 809002.
     */
    override fun querySubscribePurchaseStatus(productId: String): ITask<PurchaseStatus> {
        val payId = productMgr.getProductPayId(productId)
        if (payId == null) {
            return Tasker.error(
                PayExFactory.PAY_QUERY_SUBS_STATUS_FAILED.create(809002)
            )
        }
        // Starts from an empty PurchaseStatus, which querySubscribeStatusAsync fills in and
        // completes through the await handle.
        return Tasker.just(PurchaseStatus())
            .hookMap { t, hookWhileInterrupt ->
                return@hookMap querySubscribeStatusAsync(payId, t, hookWhileInterrupt)
            }
            .doOnError { e ->
                return@doOnError toSubscribeStatusError(e)
            }
            .toTask()
    }

    /**
     * Queries SUBS purchases and always completes await with status filled in; it never reports an
     * error.
     */
    private fun querySubscribeStatusAsync(
        payId: String,
        status: PurchaseStatus,
        await: IAwait<PurchaseStatus>
    ) {
        val client = google
        val skuLst = arrayListOf<String>()
        skuLst.add(payId)
        client.queryPurchases(
            PurchasesResponseListener { ret, purchaseLst ->
                if (ret.responseCode != BillingClient.BillingResponseCode.OK) {
                    status.status = PurchaseStatus.STATUS_NONE
                    await.onSuccess(status)
                    return@PurchasesResponseListener
                }

                var purchase: Purchase? = null
                // When several PURCHASED entries match payId, the last one in the list is used.
                for (p in purchaseLst) {
                    if (p.products[0] == payId && p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchase = p
                    }
                }
                if (purchase == null) {
                    status.status = PurchaseStatus.STATUS_NONE
                    await.onSuccess(status)
                    return@PurchasesResponseListener
                }
                // For example, a purchased subscription with autoRenewing true is STATUS_VALID,
                // and one with autoRenewing false is STATUS_CANCELED.
                if (purchase.isAutoRenewing()) {
                    status.status = PurchaseStatus.STATUS_VALID
                } else {
                    status.status = PurchaseStatus.STATUS_CANCELED
                }
                status.autoRenewing = purchase.isAutoRenewing()
                status.purchaseTime = purchase.purchaseTime
                await.onSuccess(status)
            },
            BillingClient.SkuType.SUBS
        )
    }

    private fun toSubscribeStatusError(e: Throwable): ITask<PurchaseStatus> {
        return Tasker.error(PayExFactory.PAY_QUERY_SUBS_STATUS_FAILED.create(e))
    }

    /**
     * Opens the store's subscription page with an ACTION_VIEW intent from the current activity.
     * Any Exception, such as no activity being able to handle the intent, becomes
     * PAY_OPEN_SUBS_MANAGER_PAGE_FAILED.
     */
    override fun gotoSubscribeManagerPage(): ITask<AngryVoid> {
        return try {
            val activity = mAndroidService.getActivity()
            val intent1 = Intent()
            intent1.action = Intent.ACTION_VIEW
            intent1.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            activity.startActivity(intent1)
            Tasker.success(AngryVoid.instance)
        } catch (e: Exception) {
            Tasker.error(PayExFactory.PAY_OPEN_SUBS_MANAGER_PAGE_FAILED.create(e))
        }
    }
}
