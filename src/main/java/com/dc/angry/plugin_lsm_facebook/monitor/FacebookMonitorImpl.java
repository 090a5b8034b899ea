/*
 * Sends analytics events and purchases to the Facebook App Events logger for the IFacebookMonitor
 * service. The logger is created only when the Android service reports its onCreate event, after
 * onServiceStart subscribes to it, so both logging methods expect that sequence to have run first.
 */
package com.dc.angry.plugin_lsm_facebook.monitor;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.utils.common.MapUtils;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

@ServiceProvider(IFacebookMonitor.class)
public class FacebookMonitorImpl implements IFacebookMonitor, IServiceLifecycle<Object> {

    public AppEventsLogger logger;
    public IAndroidService androidService;

    /**
     * A null map logs the bare event name; otherwise the map is converted to a Bundle and passed
     * along as event parameters.
     */
    @Override public void logEvent(String eventName, Map<String, Object> extendParams) {
        if (extendParams == null) {
            this.logger.logEvent(eventName);
        } else {
            this.logger.logEvent(eventName, MapUtils.INSTANCE.convertMapToBundle(extendParams));
        }


    }

    @Override
    public void logPurchase(String currency, float price) {
        logger.logPurchase(new BigDecimal(price), Currency.getInstance(currency));
    }

    @Override public void onServiceLoad(Object param) { }

    @Override
    public void onServiceStart() {
        this.androidService.getLifeCycle().getOnCreate().subscribe(param -> {
            logger = AppEventsLogger.newLogger(androidService.getActivity());
        });
    }


    @Override public void onServiceUnload() { }

}
