/*
 * Google billing pay service, registered for both the pay and the social pay interfaces under
 * extra "google" and typed on `Purchase`. `onServiceLoad` stores the `Config`, and
 * `onServiceStart` defers setup until the application-create event fires. At that point it
 * initializes `google` with the application, builds `mPayDelegate` from `google` and the
 * configured product map, and calls `onPrepare`. Load must therefore run before that event fires,
 * because the callback reads `config.productMap`.
 */
package com.dc.angry.google_pay_billing3;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.android.billingclient.api.Purchase;
import com.dc.angry.abstraction.abs.pay.AbsConsumeSocialPayService;
import com.dc.angry.api.bean.pay.ProductItem;
import com.dc.angry.api.interfaces.pay.IConsumePayDelegate;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.ISocialPayService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.google_pay_billing3.a.a;

import java.util.Map;

@ServiceProviders({
        @ServiceProvider(value = IPayService.class, extra = "google"),
        @ServiceProvider(value = ISocialPayService.class, extra = "google")
})
class GoogleV3PayService extends AbsConsumeSocialPayService<Purchase> implements IServiceLifecycle<GoogleV3PayService.Config> {

    IAndroidService mAndroidService;
    IGatewayInnerService mInternalNetEvent;

    // Returns null until the application-create callback has built the delegate.
    @Override
    public IConsumePayDelegate<Purchase> getConsumePayDelegate() {
        return mPayDelegate;
    }

    c google = new a();
    private Config config;
    private IConsumePayDelegate<Purchase> mPayDelegate;

    @Override
    public void onServiceLoad(Config options) {
        this.config = options;
    }

    @Override
    public void onServiceStart() {
        // Setup runs only when application creation is signalled. Before that, the delegate does
        // not exist.
        mAndroidService.getLifeCycle().getOnApplicationCreate().subscribe(() -> {
            google.init(mAndroidService.getApplication());
            mPayDelegate = new a_2(google, new b(google,config.productMap));
            // `onPrepare` is called right after construction, inside the same callback.
            mPayDelegate.onPrepare();
        });
    }


    @Override
    public void onServiceUnload() {
    }


    // Built by fastjson from the plugin's configuration JSON. The `product_map` key fills
    // `productMap` through the annotated constructor, since the field is final.
    static class Config {

        private final Map<String, ProductItem> productMap;

        @JSONCreator
        Config(@JSONField(name = "product_map") Map<String, ProductItem> productMap) {
            this.productMap = productMap;
        }
    }
}
