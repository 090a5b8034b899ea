package com.dc.angry.api.interfaces.pay;

import com.dc.angry.api.bean.pay.NativeProductInfo;
import com.dc.angry.api.bean.pay.ProductLocalizePrice;
import com.dc.angry.api.service.external.IPayService;

import java.util.List;

/**
 * The products of one pay channel: the configured ones joined with what the platform reports.
 */
public interface IProductManager {

    /**
     * @deprecated one pay id may stand for several product ids.
     */
    @Deprecated
    NativeProductInfo convertAsNativeProduct(String payId);

    NativeProductInfo convertAsNativeProduct(IPayService.ClientProduct product);

    List<String> getPayIdList();

    List<String> getProductIdList();

    List<ProductLocalizePrice> getProductLocalizePrice(List<String> productIds);

    String getProductPayId(String productId);

    void onPrepare();
}
