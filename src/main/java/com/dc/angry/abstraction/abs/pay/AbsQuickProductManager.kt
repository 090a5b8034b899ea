/*
 * Quick product manager base whose extra preparation step is empty, so onPrepare only injects and
 * seeds the maps from config.
 */
package com.dc.angry.abstraction.abs.pay

import com.dc.angry.api.bean.pay.ProductItem
import com.dc.angry.api.interfaces.pay.IQuickProductManager

abstract class AbsQuickProductManager(productMap: Map<String, ProductItem>) :
    AbsProductManager(productMap),
    IQuickProductManager {

    override fun onChildPrepare() {

    }

}
