/*
 * Keeps two product tables: configureProductMap maps product id to config item, and
 * remoteProductMap maps pay id to a store-side price item. Both are filled from the constructor's
 * config map when onPrepare first runs. Price, pay-id and NativeProductInfo lookups go from
 * product id to config item to payId to remote item, so a product is only usable once both entries
 * exist. onPrepare injects dependencies, seeds both maps and then calls onChildPrepare, which can
 * add or replace entries in the public maps.
 */
package com.dc.angry.abstraction.abs.pay

import android.text.TextUtils

import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.api.bean.pay.NativeProductInfo
import com.dc.angry.api.bean.pay.ProductItem
import com.dc.angry.api.bean.pay.ProductLocalizePrice
import com.dc.angry.api.bean.pay.RemoteProductItem
import com.dc.angry.api.bean.pay.SdkProductType
import com.dc.angry.api.interfaces.pay.IProductManager
import com.dc.angry.api.service.external.IPayService

import java.util.concurrent.ConcurrentHashMap

abstract class AbsProductManager(private val mProductMap: Map<String, ProductItem>) : IProductManager {

    val configureProductMap = ConcurrentHashMap<String, ProductItem>()

    val remoteProductMap = ConcurrentHashMap<String, RemoteProductItem>()

    /**
     * Set only after every onPrepare step has finished, so a step that throws leaves it false and
     * the next call starts again.
     */
    private var isInitialized = false

    /** 转换为NativeProductInfo */
    @Deprecated("map native product info from pay id is unreliable, because pay id may map to multiple product id!")
    override fun convertAsNativeProduct(payId: String): NativeProductInfo? {
        configureProductMap.entries.forEach { (productId, productItem) ->
            if (productItem.payId == payId) {
                return convertAsNativeProduct(IPayService.ClientProduct().also {
                    it.productId = productId
                    // This placeholder name is kept only when the remote item has no name.
                    it.productName = "unreliable"
                })
            }
        }
        return null
    }

    /** 转换为NativeProductInfo */
    override fun convertAsNativeProduct(product: IPayService.ClientProduct): NativeProductInfo {
        val configProduct = configureProductMap[product.productId]
        // A missing config item falls back to a key meant to miss. If either entry is missing, the
        // code throws the 809002 parameter error naming the product id.
        val remoteProduct = remoteProductMap[configProduct?.payId ?: "NOT_EXIST"]
        if (configProduct == null || remoteProduct == null) {
            throw IPayService.PayExFactory.PAY_PARAM_ERROR.create(
                null, 809002, "传入的商品id：${product.productId}"
            )
        } else {
            return NativeProductInfo().also {
                it.productId = product.productId
                if (!TextUtils.isEmpty(product.productName)) {
                    it.productName = product.productName
                }
                it.configPayId = configProduct.payId
                it.configAmount = configProduct.amount
                it.configCurrency = configProduct.currency
                // product_type is used as an enum ordinal; a value outside the enum's range
                // throws.
                it.productType = SdkProductType.values()[configProduct.product_type]
                it.remoteAmount = remoteProduct.amount
                it.remoteCurrency = remoteProduct.currency
                it.remotePrice = remoteProduct.price
                // A non-empty remote name wins over the client's name set above.
                if (!TextUtils.isEmpty(remoteProduct.name)) {
                    it.productName = remoteProduct.name
                }
            }
        }
    }

    override fun getPayIdList(): ArrayList<String> {
        return ArrayList(remoteProductMap.keys)
    }

    override fun getProductIdList(): List<String> {
        return ArrayList(configureProductMap.keys)
    }

    override fun getProductLocalizePrice(productIds: List<String>): List<ProductLocalizePrice> {
        return productIds.mapNotNull {
            convertAsLocalizeProduct(it)
        }
    }

    override fun getProductPayId(productId: String): String? {
        return configureProductMap[productId]?.payId
    }

    private fun convertAsLocalizeProduct(productId: String): ProductLocalizePrice? {
        val config = configureProductMap[productId] ?: return null
        return ProductLocalizePrice().also {
            // Because also is inline, this return leaves convertAsLocalizeProduct with null. A
            // product whose pay id has no remote entry is therefore dropped by mapNotNull.
            val product = remoteProductMap[config.payId] ?: return null
            it.productId = productId
            it.amount = product.amount
            it.currency = product.currency
            it.price = product.price
        }
    }

    private fun updateProductsFromConfig() {
        mProductMap.forEach { (confProductId, configureItem) ->
            configureItem.payId.let payId@{
                if (TextUtils.isEmpty(it)) {
                    // Entries with a null or empty pay id are skipped and appear in neither map.
                    return@forEach
                }
                configureProductMap[confProductId] = configureItem
                // Several products may share a pay id. Only the first such config item builds the
                // remote entry, and later ones reuse it.
                remoteProductMap.getOrPut(it!!) {
                    RemoteProductItem().also { product ->
                        product.payId = it
                        product.productType = SdkProductType.values()[configureItem.product_type]
                        // Remote amount and currency are used only when both are set; otherwise
                        // the config amount and currency are used.
                        if (!TextUtils.isEmpty(configureItem.remote_amount) && !TextUtils.isEmpty(configureItem.remote_currency)) {
                            product.amount = configureItem.remote_amount
                            product.currency = configureItem.remote_currency
                        } else {
                            product.amount = configureItem.amount.toString()
                            product.currency = configureItem.currency
                        }
                        if (!TextUtils.isEmpty(configureItem.show_amount)) {
                            product.price = configureItem.show_amount
                        } else {
                            // For example, currency "USD" and amount "0.99" give the price
                            // "USD0.99".
                            product.price = "${product.currency}${product.amount}"
                        }
                    }
                }
            }
        }
    }

    abstract fun onChildPrepare()

    final override fun onPrepare() {
        if (isInitialized) {
            return
        }
        InjectUtil.inject(this)
        updateProductsFromConfig()
        // Runs after the maps are seeded, so a subclass sees the config entries and may overwrite
        // them.
        onChildPrepare()
        isInitialized = true
    }

}
