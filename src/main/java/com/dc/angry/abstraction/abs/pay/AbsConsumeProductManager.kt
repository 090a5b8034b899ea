/*
 * Keeps the platform's remote product table, keyed by payId, beside the configured product table.
 * The table is filled first from a per-provider preference cache and then from the platform, and
 * price differences are reported through the pay helper. onChildPrepare wires up lifecycle and
 * gateway subscriptions. onCreate, or an onStart more than 30 minutes after the last onStop,
 * starts a runner that calls startUpdateProductFromPlatform every 30 seconds until platform data
 * arrives. Subclasses pass results to updateProductFromRemote, which accepts only a map the same
 * size as the current table. It caches platform data and sends the difference data at once, or
 * defers it until the gateway connects.
 */
package com.dc.angry.abstraction.abs.pay

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.impl.log.operator.PayEventDelegate
import com.dc.angry.api.bean.pay.ProductItem
import com.dc.angry.api.bean.pay.RemoteProductItem
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.api.interfaces.pay.IConsumeProductManager
import com.dc.angry.api.service.helper.IPayHelper
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IGatewayInnerService
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.PriceUtil
import com.dc.angry.utils.common.TypeUtil
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.sp.PreferManager
import com.dc.angry.utils.time.SingleThread
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * 这里主要管理商品表信息， 如果有本地表和远程表， 优先使用远程表。 在这里通知订单计算本地和远程的差额
 * 1. 发起差额数据更新的时机：表更新成功；  网关通知已连接成功
 * 2. 刷新商品表的时机：  页面onCreate、  页面超过30分钟后重新onStart； 未从平台获取到商品信息时定时重试
 */
abstract class AbsConsumeProductManager : AbsProductManager, IConsumeProductManager {
    @InjectSer
    lateinit var mGatewayInnerService: IGatewayInnerService

    @InjectSer(path = "helper/pay")
    lateinit var mPayHelper: IPayHelper

    @InjectSer
    lateinit var mAndroidService: IAndroidService

    /**
     * productUpdateFlag moves 0 (none) → 1 (from cache) → 2 (from platform). isProductUpdated
     * counts any value above 0, and only 2 stops the retry runner.
     */
    private var noUpdateFlag: Int = 0
    private var productUpdateFlag: Int = noUpdateFlag
    private val updateFromLocalFlag: Int = noUpdateFlag + 1
    private val updateFromRemoteFlag: Int = noUpdateFlag + 2

    // 是否等待发送差额数据， 比如 我收到价格更新的回调，但是网关还没连接，这个时候差额数据发不了
    private var waitSendDirtyData = false
    /**
     * Starts at construction time, so an onStart before any onStop is measured from creation.
     */
    private var lastActivityOnStopTime: Long = System.currentTimeMillis()

    // 产品信息过期时间（在过期时间内Activity重新Start（即重新回到前台），不刷新产品信息）
    private val productExpiredTime = 30 * 60 * 1000

    // 重试获取远程商品的间隔
    private val productRetrieveTime: Long = 30 * 1000L

    // 平台商品信息正在更新
    private val isProductUpdating = AtomicBoolean(false)

    constructor(productMap: Map<String, ProductItem>) : super(productMap)

    override fun onChildPrepare() {
        mAndroidService.lifeCycle.onStart.subscribe {
            // More than 1,800,000 ms since the last onStop resets the flag to none, so the runner
            // fetches again even after an earlier platform update.
            if (System.currentTimeMillis() - lastActivityOnStopTime > productExpiredTime) {
                // 超过过期时间，那么就直接获取一次商品信息
                productUpdateFlag = noUpdateFlag
                remoteProductsRetrieverRunner.run()
            }
        }
        // Every onCreate triggers the runner; the runner itself does nothing once platform data is
        // present.
        mAndroidService.lifeCycle.onCreate.subscribe { remoteProductsRetrieverRunner.run() }
        mAndroidService.lifeCycle.onStop.subscribe { lastActivityOnStopTime = System.currentTimeMillis() }
        // Flushes difference data that was deferred because the gateway was not ready when prices
        // arrived.
        mGatewayInnerService.registerGatewayMonitor(object: IGatewayNetworkChangeListener.DefaultGatewayTcpMonitor() {
            override fun onConnected() {
                if (waitSendDirtyData) {
                    sendDirtyOrderData(UPDATE_SP_GATEWAY_CONNECT_SUCCESS)
                }
            }
        })
        // 从本地读一次产品数据
        readProductsFromCache()
    }

    /**
     * Provider name; it forms the cache key and is sent with the difference report.
     */
    abstract fun getServiceProvider(): String?
    override fun isProductUpdated(): Boolean {
        return productUpdateFlag > noUpdateFlag
    }

    /**
     * A cache load does not count, so cached prices never stop the platform retries.
     */
    private val isProductUpdatedFromPlatform: Boolean
        private get() = productUpdateFlag == updateFromRemoteFlag

    /**
     * 本地缓存数据中的商品必须都在当前商品表中，否则清除缓存数据
     */
    private fun clearCachedRemoteProducts() {
        PreferManager.remove(remoteProductItemsCacheKey, "")
    }

    private fun readProductsFromCache() {
        // Reads on a background thread; the result goes through the synchronized
        // updateProductFromRemote.
        UIHandler.runOnSubThread {
            val productInfoJson = PreferManager.get<String>(remoteProductItemsCacheKey, "")
            if (TextUtils.isEmpty(productInfoJson)) {
                return@runOnSubThread
            }
            val cachedRemoteProductMap = tryParseCachedData(productInfoJson)
            if (cachedRemoteProductMap.isEmpty()) {
                return@runOnSubThread
            }
            // Removing the table's ids leaves the cached payIds the table lacks. For example,
            // cache {a,b,c} against table {a,b} leaves {c} and the cache is dropped. Cache {a,b}
            // against table {a,b,c} passes this check but is then rejected by the size check.
            val cachedRemoteProductIds: MutableSet<String> = HashSet(cachedRemoteProductMap.keys)
            val localProductIds= remoteProductMap.keys
            cachedRemoteProductIds.removeAll(localProductIds)
            if (cachedRemoteProductIds.isEmpty()) {
                updateProductFromRemote(cachedRemoteProductMap, true)
            } else {
                clearCachedRemoteProducts()
            }
        }
    }

    /**
     * Parses into a LinkedHashMap so JSON order is kept. On any parse error the cache value is
     * blanked and an empty map is returned, which stops the caller.
     */
    private fun tryParseCachedData(json: String): Map<String, RemoteProductItem> {
        var result: LinkedHashMap<String, RemoteProductItem>? = null
        try {
            result = JSON.parseObject<LinkedHashMap<String, RemoteProductItem>>(
                    json,
                    TypeUtil.createPType(
                        LinkedHashMap::class.java,
                        String::class.java, RemoteProductItem::class.java
                    )
                )
        } catch (e: Exception) {
            // 解析出错， 就直接清除缓存数据
            PreferManager.set<String>(remoteProductItemsCacheKey, "")
            e.printStackTrace()
        }
        return result ?: emptyMap()
    }

    /**
     * An empty table is never written; the write runs on a background thread and serializes the
     * map as it is when the task runs.
     */
    private fun saveRemoteProductsToCache() {
        if (remoteProductMap.size > 0) {
            UIHandler.runOnSubThread {
                PreferManager.set<String?>(
                    remoteProductItemsCacheKey,
                    MapUtils.toJsonString(
                        remoteProductMap
                    )
                )
            }
        }
    }

    /**
     * One cache entry per provider, so providers never read each other's prices.
     */
    private val remoteProductItemsCacheKey: String
        get() = "REMOTE_PRODUCT_" + getServiceProvider()

    /**
     * Synchronized because background cache reads and platform results can arrive at the same
     * time.
     */
    @Synchronized
    fun updateProductFromRemote(products: Map<String, RemoteProductItem>, isFromCache: Boolean) {
        val totalRemoteProductSize = products.size
        // Rejects empty input and any map whose size differs from the current table, e.g. 9 items
        // against 10.
        if (products.isEmpty() || totalRemoteProductSize != remoteProductMap.size) {
            return
        }
        // Cache data applies only while nothing is loaded, so a late cache read never overwrites
        // platform data; platform data always replaces the table.
        if (isFromCache && productUpdateFlag == noUpdateFlag) {
            productUpdateFlag = updateFromLocalFlag
            remoteProductMap.clear()
            (remoteProductMap as MutableMap<String, RemoteProductItem>).putAll(products)
            Agl.d("%s, read product from local, provider: %s", "trace_1998", getServiceProvider())
        } else if (!isFromCache) {
            productUpdateFlag = updateFromRemoteFlag
            remoteProductMap.clear()
            (remoteProductMap as MutableMap<String, RemoteProductItem>).putAll(products)
            // 走到这里， 说明 成功从平台获取了数据， 那么保存到本地吧
            saveRemoteProductsToCache()
            Agl.d("%s, get product from remote, provider: %s", "trace_1999", getServiceProvider())
        }
        // 发起差额统计
        if (mGatewayInnerService.isGatewayPrepared) {
            // This point is also reached when neither branch above applied, such as a cache read
            // after an earlier update.
            sendDirtyOrderData(UPDATE_SP_GET_PLATFORM_PRICE_SUCCESS)
        } else {
            // Picked up by the gateway monitor's onConnected.
            waitSendDirtyData = true
        }
    }

    /**
     * Sends a read-only view of the live table, not a copy, tagged with the reason, then clears
     * the pending flag.
     */
    private fun sendDirtyOrderData(types: String) {
        mPayHelper.sendLocalizationPriceDirtyDatum(
            getServiceProvider(),
            Collections.unmodifiableMap(remoteProductMap),
            types
        )
        waitSendDirtyData = false
    }

    abstract fun startUpdateProductFromPlatform()
    /**
     * cancelPost first removes any pending post of this runner, so repeated onCreate/onStart
     * triggers don't stack timers. It reschedules itself every 30 s while platform data is
     * missing.
     */
    private val remoteProductsRetrieverRunner: Runnable = object : Runnable {
        override fun run() {
            UIHandler.cancelPost(this)
            if (!isProductUpdatedFromPlatform) {
                Agl.d("%s, update localize product info start", "trace_1000")
                startUpdateProduct()
                UIHandler.postDelay(this, productRetrieveTime)
            }
        }
    }

    /**
     * 连接超时后，以 failedData 恢复执行
     */
    fun <T> addConnectTimeoutAction(
        resumed: AtomicBoolean,
        cont: Continuation<T>,
        failedData: T
    ): Runnable {
        // Resumes with failedData after 15 s unless already resumed. The shared AtomicBoolean lets
        // only one of timeout or connection resume the continuation.
        val timeoutAction = Runnable {
            if (!resumed.compareAndSet(false, true)) {
                return@Runnable
            }
            cont.resumeWith(Result.success(failedData))
        }
        SingleThread.asyncWait(15 * 1000L, timeoutAction)
        return timeoutAction
    }

    //在连接成功后 恢复执行后续
    fun <T> resumeAfterConnected(
        resumed: AtomicBoolean,
        cont: Continuation<T>, data: T,
        runnable: Runnable
    ) {
        // The loser of the race returns without touching the continuation; the winner also cancels
        // the pending timeout runnable.
        if (!resumed.compareAndSet(false, true)) {
            return
        }
        cont.resumeWith(Result.success(data))
        SingleThread.cancel(runnable)
    }

    override fun getRemoteProductByPayId(payId: String): RemoteProductItem? {
        return remoteProductMap[payId]
    }

    override fun getRemoteProductByProductId(productId: String): RemoteProductItem? {
        val productItem: ProductItem? = configureProductMap[productId]
        // A missing configured item falls back to the key NOT_EXIST, which yields null unless the
        // remote table holds that key.
        val payId: String = productItem?.payId ?: "NOT_EXIST"
        return remoteProductMap[payId]
    }

    fun getRemoteProducts(): Map<String, RemoteProductItem> {
        // Returns a copy, so callers neither mutate the table nor see later updates.
        return HashMap(remoteProductMap)
    }

    /**
     * 未从平台获取过且不在更新中时，触发从平台更新商品信息
     */
    private fun startUpdateProduct() {
        if (isProductUpdatedFromPlatform) {
            return
        }

        // Skips while a fetch is flagged in flight. The flag is exposed through
        // isProductUpdating(); this class only reads it.
        if (isProductUpdating.get()) {
            return
        }
        startUpdateProductFromPlatform()
    }

    fun isProductUpdating(): AtomicBoolean {
        return isProductUpdating
    }

    /**
     * Logs success with the received items, or failure with just the platform.
     */
    fun updateProductFormPlatformStatus(platform: String, status: Boolean, remoteProductItem: ArrayList<RemoteProductItem>) {
        if (status) {
            PayEventDelegate.logProductFormPlatformSuccess(
                platform,
                remoteProductItem
            )
        } else {
            PayEventDelegate.logProductFormPlatformFailed(platform)
        }
    }

    fun microAmount2Amount(microAmount: Double): String? {
        // Micro units: 1,990,000 becomes 1.99 before formatting.
        return PriceUtil.price(microAmount / 1000000)
    }

    /**
     * 微单位转为元
     */
    fun microAmount2Amount(microAmount: String /** 微元为单位  */): String? {
        // An empty string gives null; a non-numeric one such as "abc" throws inside the try, and
        // null is returned.
        try {
            return if (TextUtils.isEmpty(microAmount)) {
                null
            } else PriceUtil.price(microAmount.toDouble() / 1000000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun miniAmount2Amount(miniAmount: Double): String? {
        // Hundredths: 199 becomes 1.99 before formatting.
        return PriceUtil.price(miniAmount / 100)
    }

    /**
     * Reason tags passed with the difference data.
     */
    companion object {
        // 平台价格获取成功
        const val UPDATE_SP_GET_PLATFORM_PRICE_SUCCESS = "get_platform_price_success"

        // 网关连接成功
        const val UPDATE_SP_GATEWAY_CONNECT_SUCCESS = "gateway_connect_success"
    }
}
