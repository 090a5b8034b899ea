/*
 * Handles the reply to one "sync/UpdateSp" request sent by
 * PayHelper.sendLocalizationPriceDirtyDatum. On success the order is removed from the provider's
 * pending map; on failure it stays pending for a later run. Both paths log the request body and
 * decrement the shared counter. The callback that brings the counter to zero persists the pending
 * map, logs "end" with state 1 or 0 and releases PayHelper's semaphore.
 */
package com.dc.angry.inner.service.helper;

import com.dc.angry.api.bean.service.pay.UpdateAmountData;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.inner.bean.SyncUpdateSpBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateAmountAwait extends Tasker.StubAwait<Tuple2<IBaseGatewayService.GatewayRespondInfo, UpdateAmountData>> {
    public final PayHelper payHelper;
    public final SyncUpdateSpBean bean;
    public final Set orderIds;
    public final AtomicInteger atomicInteger;
    public final Map payIds;
    public final String orderId;
    public final String provider;
    public final String body;

    public UpdateAmountAwait(PayHelper payHelper, SyncUpdateSpBean bean, Set orderIds, AtomicInteger atomicInteger, Map payIds, String orderId, String provider, String body) {
        this.payHelper = payHelper;
        this.bean = bean;
        this.orderIds = orderIds;
        this.atomicInteger = atomicInteger;
        this.payIds = payIds;
        this.orderId = orderId;
        this.provider = provider;
        this.body = body;
    }

    @Override
    public void onSuccess(Tuple2<IBaseGatewayService.GatewayRespondInfo, UpdateAmountData> updateAmountDataTuple2) {
        // Position is read before this callback decrements. With three orders and the counter
        // still at 3, the first reply logs position 0.
        bean.position = orderIds.size() - atomicInteger.get();
        // Locks the same monitor as PayHelper's synchronized methods. Re-putting payIds also
        // restores the provider entry if mergeLoadedDirtyOrders swapped the map meanwhile.
        synchronized (payHelper) {
            payIds.remove(orderId);
            payHelper.dirtyOrders.put(provider, payIds);
        }
        bean.isRequest = true;
        bean.info = body;
        bean.sysTime = System.currentTimeMillis();
        payHelper.logSyncSummary(bean);

        int count = atomicInteger.decrementAndGet();
        // Only the last finisher saves the map and frees the permit, so a run's end is logged
        // once.
        if (count <= 0) {
            payHelper.saveDirtyPriceData();
            bean.sysTime = System.currentTimeMillis();
            bean.process = "end";
            bean.state = 1;
            payHelper.logSyncSummary(bean);
            payHelper.syncSemaphore.release();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        bean.position = orderIds.size() - atomicInteger.get();
        int count = atomicInteger.decrementAndGet();
        bean.isRequest = true;
        bean.info = body;
        bean.sysTime = System.currentTimeMillis();
        bean.errorMsg = throwable.getMessage();
        payHelper.logSyncSummary(bean);

        if (count <= 0) {
            payHelper.saveDirtyPriceData();
            bean.sysTime = System.currentTimeMillis();
            bean.process = "end";
            // State reflects only the callback that ended the run, not whether every order of the
            // run succeeded.
            bean.state = 0;
            payHelper.logSyncSummary(bean);
            payHelper.syncSemaphore.release();
        }
    }
}
