/*
 * Loads Google Play product details for the configured product map and feeds their prices back
 * into the shared consume-product manager. connectPlatform suspends until the billing client
 * reports setup. A timeout action and BillingSetupListener share one resumed flag so the coroutine
 * is resumed once, and connectPlatform retries for up to three attempts.
 * startUpdateProductFromPlatform connects, queries in-app and subscription details in batches
 * through querySkuDetails, converts them to RemoteProductItem and reports success or failure
 * through updateProductFormPlatformStatus. Successful results are cached in skuDetailsMap so
 * getSkuDetails can return them later.
 */
package com.dc.angry.plugin_p_google_6

import android.util.Log
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.dc.angry.abstraction.abs.pay.AbsConsumeProductManager
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.bean.pay.ProductItem
import com.dc.angry.api.bean.pay.RemoteProductItem
import com.dc.angry.api.bean.pay.SdkProductType
import com.dc.angry.api.service.external.IPayService
import com.dc.angry.utils.log.Agl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleV6ProductManager(private val google: GoogleBillingClient,
                             private val productMap: Map<String, ProductItem>) : AbsConsumeProductManager(productMap), SkuDetailsProvider {
    /**
     * Keyed by sku and filled only after a fully matched update, so getSkuDetails returns null for
     * every sku before that or after a failed update.
     */
    private val skuDetailsMap = HashMap<String, SkuDetails>()

    override fun getServiceProvider(): String = "google"

    override val isNeedSendLocalePrice: Boolean
        get() = true

    override suspend fun connectPlatform(retryTimes: Int) {

        Agl.d("GoogleV6ProductManager connectGoogle retryTimes = ${retryTimes}, threadId = ${Thread.currentThread().id}")
        // A null result, as passed on disconnect, is treated below like any non-OK response code.
        val bResult: BillingResult? = suspendCoroutine {
            Agl.d("GoogleV6ProductManager google.isSetupDone = ${google.isReady}, threadId = ${Thread.currentThread().id}")
            if (!google.isReady) {
                val resumed = AtomicBoolean(false)
                // The timeout action and the listener receive the same resumed flag and
                // continuation, so whichever fires first settles the suspension; the listener also
                // gets the timeout runnable.
                val runnable = addConnectTimeoutAction(resumed, it,
                        BillingResult.newBuilder().run {
                            setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                            setDebugMessage("service connect timeout.")
                            build()
                        })
                google.startConnection(BillingSetupListener(resumed, this, it, runnable))
            } else {
                it.resume(BillingResult.newBuilder().apply {
                    this.setResponseCode(BillingClient.BillingResponseCode.OK)
                }.build())
            }
        }

        val connected = bResult?.responseCode == BillingClient.BillingResponseCode.OK
        if (!connected) {
            // Starting from 0, the calls run with 0, 1 and 2, so the third failed attempt throws
            // PAY_CONNECT_PLATFORM_FAILED with the last response code and debug message.
            if (retryTimes >= 2) {
                Agl.d("GoogleV6ProductManager.connectGoogle ThrowError retryTimes = ${retryTimes}, result = ${JSON.toJSONString(bResult)}")
                throw IPayService.PayExFactory.PAY_CONNECT_PLATFORM_FAILED.create(null,
                        bResult?.responseCode, bResult?.debugMessage)
            }
            Agl.d("GoogleV6ProductManager.connectGoogle repeat retryTimes = ${retryTimes}, result = ${JSON.toJSONString(bResult)}")
            connectPlatform(retryTimes + 1)
        }
    }

    override fun startUpdateProductFromPlatform() {
        // Runs detached on Dispatchers.Default; the caller gets no job back and learns the outcome
        // only through updateProductFormPlatformStatus.
        CoroutineScope(Dispatchers.Default).launch {
            val remoteItems = ArrayList<RemoteProductItem>()
            try {
                // Every path below, including the catch, clears this flag before reporting status.
                isProductUpdating().set(true)
                connectPlatform(0)
                val payItems = getPayIdList()
                val skuDetailsList = ArrayList<SkuDetails>()

                // Keeps consumable and non-consumable items, then rekeys them by payId so each
                // payId is queried once. Chunks of 15 are queried one after another, so 32 payIds
                // give queries of 15, 15 and 2.
                val inAppSkuList = LinkedHashMap<String, ProductItem>().apply {
                    productMap.forEach {
                        if (it.value.product_type == SdkProductType.CONSUME.ordinal || it.value.product_type == SdkProductType.NON_CONSUME.ordinal) {
                            this[it.key] = it.value
                        }
                    }
                }.let { ItemMap ->
                    LinkedHashMap<String, ProductItem>().apply {
                        ItemMap.forEach {
                            // A later product with the same payId overwrites the earlier one; only
                            // the keys are used afterwards.
                            this[it.value.payId] = it.value
                        }
                    }
                }.keys.chunked(15).map {
                    querySkuDetails(BillingClient.SkuType.INAPP, it)
                }

                inAppSkuList.forEach {
                    skuDetailsList.addAll(it)
                }

                // Uses the same batching for both subscription types, queried as SUBS.
                val subSkuList = LinkedHashMap<String, ProductItem>().apply {
                    productMap.forEach {
                        if (it.value.product_type == SdkProductType.SUBSCRIPTION.ordinal || it.value.product_type == SdkProductType.SUBSCRIPTION_ONCE.ordinal) {
                            this[it.key] = it.value
                        }
                    }
                }.let { ItemMap ->
                    LinkedHashMap<String, ProductItem>().apply {
                        ItemMap.forEach {
                            this[it.value.payId] = it.value
                        }
                    }
                }.keys.chunked(15).map {
                    querySkuDetails(BillingClient.SkuType.SUBS, it)
                }
                subSkuList.forEach {
                    skuDetailsList.addAll(it)
                }

                // Any sku missing from the responses, including a whole batch lost to a non-OK
                // code, makes the counts differ and fails the entire update.
                if (skuDetailsList.size == payItems.size) {
                    // 更新SKU
                    val remoteItemMap = skuDetailsList.asSequence()
                            .mapNotNull {
                                val id = it.sku!!
                                // Items whose micro amount converts to null are left out of
                                // remoteItemMap and remoteItems, yet their SkuDetails are still
                                // cached below.
                                val amount = microAmount2Amount(it.priceAmountMicros.toDouble())
                                if (amount != null) {
                                    RemoteProductItem().apply {
                                        payId = id
                                        this.amount = amount
                                        currency = it.priceCurrencyCode
                                        price = it.price
                                        name = it.title
                                        amountUpdateFromRemote = true
                                    }.apply {
                                        remoteItems.add(this)
                                    }
                                } else {
                                    null
                                }
                            }
                            .associateBy {
                                it.payId
                            }

                    skuDetailsList.forEach {
                        skuDetailsMap[it.sku!!] = it
                    }
                    // The flag is cleared only after remote prices are applied, and then success
                    // is reported with the converted items.
                    updateProductFromRemote(remoteItemMap, false)
                    isProductUpdating().set(false)
                    updateProductFormPlatformStatus(getServiceProvider(), true, remoteItems)
                } else {
                    AKLogger.info("GoogleV6ProductManager query sku failed, config items(${payItems.size}) not equals remote items(${skuDetailsList.size})")
                    isProductUpdating().set(false)
                    updateProductFormPlatformStatus(getServiceProvider(), false, remoteItems)
                }
            } catch (e: Throwable) {
                isProductUpdating().set(false)
                updateProductFormPlatformStatus(getServiceProvider(), false, remoteItems)
                AKLogger.info("GoogleV6ProductManager update product error: ${Log.getStackTraceString(e)}")
            }
        }
    }

    override fun getSkuDetails(sku: String): SkuDetails? {
        return skuDetailsMap[sku]
    }

    /**
     * Suspends until the billing client answers for one batch. A non-OK response resumes with an
     * empty list rather than throwing, and a null list on OK also becomes empty.
     */
    suspend fun querySkuDetails(skuType: String, payIdList: List<String>): List<SkuDetails> {
        return suspendCoroutine {
            val called = AtomicBoolean(false)
            google.querySkuDetails(skuType, payIdList) { result: BillingResult, list: MutableList<SkuDetails>? ->
                if (called.get()) {
                    return@querySkuDetails
                }
                called.set(true)
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        it.resume(list ?: emptyList())
                    }
                    else -> {
                        it.resume(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Both callbacks forward to resumeAfterConnected with the shared flag and timeout runnable; a
     * disconnect forwards a null result, which connectPlatform counts as a failure.
     */
    class BillingSetupListener(private val resumed: AtomicBoolean,
                               private val manager: GoogleV6ProductManager,
                               private val continuation: Continuation<BillingResult?>,
                               private val timeoutRunnable: Runnable) : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            Agl.d("GoogleV6ProductManager onBillingServiceDisconnected resumed = ${resumed.get()}, threadId = ${Thread.currentThread().id}")
            manager.resumeAfterConnected(resumed, continuation, null, timeoutRunnable)
        }

        override fun onBillingSetupFinished(bResult: BillingResult) {
            Agl.d("GoogleV6ProductManager onBillingSetupFinished resumed = ${resumed.hashCode()}, resumedValue = ${resumed.get()}, threadId = ${Thread.currentThread().id}, bResult = ${JSON.toJSONString(bResult)}")
            manager.resumeAfterConnected(resumed, continuation, bResult, timeoutRunnable)
        }
    }
}
