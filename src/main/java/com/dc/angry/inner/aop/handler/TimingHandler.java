/*
 * Logs how long an intercepted call took, in milliseconds.
 */
package com.dc.angry.inner.aop.handler;

import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.utils.log.Agl;

public class TimingHandler implements IInvokeHandler {

    @Override
    public boolean handleBefore(Aop aop, InvokeContext context) {
        context.extraMap.put(TimingHandler.class, System.currentTimeMillis());
        return false;
    }

    @Override
    public void handleAfter(Aop aop, InvokeContext context) {
        // Reads the start time that handleBefore stored under this class key, so handleBefore must
        // have run on the same context.
        Agl.d("[" + aop + "] time cost: " + (System.currentTimeMillis() - (Long) context.extraMap.get(TimingHandler.class)));
    }
}
