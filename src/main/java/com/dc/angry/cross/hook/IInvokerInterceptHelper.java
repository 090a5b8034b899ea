package com.dc.angry.cross.hook;

/**
 * Sees each call from the engine before and after it runs.
 */
public interface IInvokerInterceptHelper {

    void handleInfoBeforeInvoke(IInvokeHandler.InvokeContext context);

    /**
     * May change the context's return value or exception before they are acted on.
     */
    void handleInfoAfterInvoke(IInvokeHandler.InvokeContext context);
}
