/*
 * Receives the outcome of one protocol's prepare step in findRequesterWithDegrade, cancels the
 * pending timeout runnable, and forwards the outcome to the shared await manager. If the manager
 * is already empty on success, the await was completed earlier, for example by the timeout. In
 * that case the newly prepared transmitter is destroyed instead of being handed on.
 */
package com.dc.angry.gateway;

import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.base.arch.manager.IAwaitManager;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.time.SingleThread;

public class PrepareAwait extends Tasker.StubAwait<Tuple2<IGatewayRequester, Long>> {
    public final GatewayConnector connector;
    public final IAwaitManager manager;
    public final Runnable runnable;

    public PrepareAwait(final GatewayConnector connector, IAwaitManager manager, Runnable runnable) {
        this.connector = connector;
        this.manager = manager;
        this.runnable = runnable;
    }


    @Override
    public void onSuccess(Tuple2<IGatewayRequester, Long> requesterLongTuple2) {
        if (manager.isEmpty()) {
            requesterLongTuple2.getItem1().destroyTransmitter();
        } else {
            SingleThread.INSTANCE.cancel(runnable);
            manager.withSuccess(requesterLongTuple2);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The cancel also runs for non-TCP requesters, where no timeout was scheduled.
        SingleThread.INSTANCE.cancel(runnable);
        manager.withError(e);
    }
}
