/*
 * Shows an intercepted call on the log view. It shows the method name before the call, and then
 * the name with the JSON result or the error message once the returned task finishes.
 */
package com.dc.angry.inner.aop.handler;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.ILogViewService;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.log.Agl;

public class LogViewHandler implements IInvokeHandler {

    public static final String tag = "LogViewHandler";
    /**
     * Looked up once when the class loads, and every use checks it for null, so the handler still
     * logs without a log view service.
     */
    public static ILogViewService logViewService = ServiceFinderProxy.findService(ILogViewService.class);

    @Override
    public boolean handleBefore(Aop aop, InvokeContext context) {
        Agl.d(tag + " Before handleBefore context = %s", context.params);
        if (logViewService != null)
            logViewService.showLogView(context.val.method::getName);
        return false;
    }

    @Override
    public void handleAfter(Aop aop, InvokeContext context) {
        Agl.d(tag + " After handleBefore context = %s", context.params);
        final StringBuilder result = new StringBuilder(context.val.method.getName());
        // The return value must be an ITask; the wrapper passes the value through and raises any
        // error again after showing it.
        context.returnValue = Tasker.from((ITask<?>) context.returnValue)
                .map(o -> {
                    result.append("\n");
                    result.append("onSuccess. ");
                    result.append("result: ");
                    result.append(JSON.toJSONString(o));
                    if (logViewService != null) logViewService.showLogView(result::toString);
                    return o;
                })
                .doOnError(e -> {
                    result.append("\n");
                    result.append("onError.");
                    result.append("errorMsg: ");
                    result.append(e.getMessage());
                    if (logViewService != null) logViewService.showLogView(result::toString);
                    return Tasker.error(e);
                }).toTask();
    }
}
