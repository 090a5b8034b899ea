/*
 * Declares the pay flow each channel implements, which IConsumePayDelegate and IQuickPayDelegate
 * extend. It pairs a channel with its product manager, takes purchases through doPay and offers
 * prepare hooks.
 */
package com.dc.angry.api.interfaces.pay;

import android.app.Activity;

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.base.task.ITask;

import java.util.Map;

/**
 * The pay flow of one channel.
 */
public interface IPayDelegate {

    /**
     * The channel's name, such as "google".
     */
    String getServiceProvider();

    String getPayDimensionFlag();

    IProductManager getProductManager();

    /**
     * The paid order arrives through the returned task, not as a direct result.
     */
    ITask<PayOrderInfo> doPay(Activity activity, IPayService.ClientProduct clientProduct, IPayService.Role role,
                              String payload, Map<String, Object> bigDataPayload);

    void onPrepare();

    void onActivityPrepared(Activity activity);

    void setNotifyUrl(String notifyUrl);
}
