/*
 * Exposes Google billing as both the pay service and the social pay service, with the purchase
 * logic held in a consume-style pay delegate. Config arrives through onServiceLoad. onServiceStart
 * runs its setup only in the main process: it waits for the application-create event and
 * initializes the billing client with the application context. It then builds a GooglePayDelegate
 * around that client and a GoogleV6ProductManager over the configured product map, and calls
 * onPrepare.
 */
package com.dc.angry.plugin_p_google_6;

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
import com.dc.angry.plugin_p_google_6.util.GoogleBillingClientImpl;
import com.dc.angry.utils.common.ProcessUtils;

import java.util.Map;

@ServiceProviders({
        @ServiceProvider(value = IPayService.class, extra = "google"),
        @ServiceProvider(value = ISocialPayService.class, extra = "google")
})
class GoogleV6PayService extends AbsConsumeSocialPayService<Purchase> implements IServiceLifecycle<GoogleV6PayService.Config> {

    private GoogleV6PayService.Config config;

    IAndroidService mAndroidService;

    IGatewayInnerService mInternalNetEvent;

    // One billing client is shared by the delegate and the product manager, so both talk to the
    // same connection and listener.
    GoogleBillingClient google = new GoogleBillingClientImpl();

    private IConsumePayDelegate<Purchase> mPayDelegate;

    // Returns null until the application-create event has built the delegate.
    @Override
    public IConsumePayDelegate<Purchase> getConsumePayDelegate() {
        return mPayDelegate;
    }

    @Override
    public void onServiceStart() {
        // Other processes return here and never build a delegate.
        if (!ProcessUtils.isMainProcess()){
            return;
        }

        mAndroidService.getLifeCycle().getOnApplicationCreate().subscribe(() -> {
            //初始化
            google.initialize(mAndroidService.getApplication());

            // Reads config.productMap, so onServiceLoad must have run before the
            // application-create event fires.
            mPayDelegate = new GooglePayDelegate(
                    google,
                    new GoogleV6ProductManager(
                            google,
                            config.productMap
                    )
            );
            mPayDelegate.onPrepare();
        });
    }

    @Override
    public void onServiceLoad(Config config) {
        this.config = config;
    }

    @Override
    public void onServiceUnload() {

    }


    public static class Config {
        private final Map<String, ProductItem> productMap;

        @JSONCreator
        public Config(@JSONField(name = "product_map") Map<String, ProductItem> productMap) {
            this.productMap = productMap;
        }
    }

}
