package com.dc.angry.api.interfaces.pay;

import android.app.Activity;

import com.dc.angry.api.bean.service.pay.data.DiscountInfo;
import com.dc.angry.api.bean.service.pay.data.OrderInfo;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The pay flow of a channel whose purchases T are consumed after the pay center checks them.
 */
public interface IConsumePayDelegate<T> extends IPayDelegate {

    /**
     * The http path the pay center checks this channel's orders under.
     */
    String getCheckOrderHttpPath();

    /**
     * Consumes the purchase on the platform once the pay center has the order. Kotlin sees it as
     * suspend fun consumePlatformOrder(purchase: T, orderId: String).
     */
    Object consumePlatformOrder(T purchase, String orderId, Continuation<? super Unit> continuation);

    ITask<PayOrderInfo> doPayAfterCheck(Activity activity, IPayService.ClientProduct clientProduct, IPayService.Role role,
                                        String payload, Map<String, Object> bigDataPayload);

    ITask<Boolean> checkUnconsumedOrder(String productId);

    ITask<PayOrderInfo> consumeOrder(String clientProductId, boolean isUnconsumed, IPayService.Role role);

    ITask<PayOrderInfo> consumeDiscountOrder(DiscountInfo discountInfo, IPayService.Role role, String payload);

    ITask<List<OrderInfo>> queryOrderInfoList();

    void registerAutoConsumeListener(Action1<List<PayOrderInfo>> autoConsumeListener);

    void registerDiscountListener(Action1<List<DiscountInfo>> listener);

    void notifyConsumeChange();

    void registerSubsPurchasesLifecycleMonitor(Action1<IPayService.SubsPurchaseResult> callback);

    ITask<Boolean> verifyProductSubscription(String productId);

    ITask<IPayService.PurchaseStatus> querySubscribePurchaseStatus(String productId);

    ITask<AngryVoid> gotoSubscribeManagerPage();
}
