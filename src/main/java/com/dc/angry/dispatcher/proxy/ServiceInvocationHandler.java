/*
 * Dynamic-proxy handler that wraps one provider object and runs the Aop hooks listed in each
 * call's InvokeContext around the call. Before-hooks run in list order, and the first that returns
 * true intercepts: the target method is skipped and only the hooks from that index back to index 0
 * get their after-hook, in reverse. If no hook intercepts, the method runs and every after-hook
 * runs in forward order. An exception held in the context is then thrown to the proxy's caller;
 * otherwise the context's return value is returned.
 */
package com.dc.angry.dispatcher.proxy;

import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.interfaces.IInvocationProxy;
import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ServiceInvocationHandler implements InvocationHandler, IInvocationProxy {


    private final Object base;

    public ServiceInvocationHandler(Object base) {
        this.base = base;
    }

    @Override
    public String getServiceExtra(Class<?> clazz) {
        // Checks both the single ServiceProvider form and the ServiceProviders container on the
        // provider's class, returns the extra of the first entry whose value is exactly clazz, and
        // returns "" when none matches.
        Annotation[] annotations = base.getClass().getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof ServiceProvider) {
                ServiceProvider ann = (ServiceProvider) annotation;
                if (ann.value() == clazz) {
                    return ann.extra();
                }
            } else if (annotation instanceof ServiceProviders) {
                ServiceProviders anns = (ServiceProviders) annotation;
                for (ServiceProvider ann : anns.value()) {
                    if (ann.value() == clazz) {
                        return ann.extra();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        IInvokeHandler.InvokeContext context = new IInvokeHandler.InvokeContext(method, base, args);

        int beginIndex = -1;

        List<Aop> aopAnnotations = context.val.aopAnnotations;
        for (int i = 0; i < aopAnnotations.size(); i++) {
            Aop ann = aopAnnotations.get(i);
            try {
                // A before-hook that throws is printed and counted as not intercepting, so the
                // loop goes on to the next hook.
                if (Aop.Helper.handleBefore(ann, context)) {
                    beginIndex = i;
                    context.interceptor = ann;
                    break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        // 如果beginIndex == -1，那么突破所有过滤器到达方法本身
        if (beginIndex == -1) {
            try {
                // Calls through context.object and context.params rather than base and args
                // directly; only InvocationTargetException is caught, so other reflective failures
                // leave invoke at once and skip the after-hooks.
                Object result = method.invoke(context.object, context.params);
                context.returnValue = result;
            } catch (InvocationTargetException e) {
                // Unwrapping gives the caller the method's own throwable rather than the
                // reflection wrapper.
                context.exception = e.getTargetException() == null ? e : e.getTargetException();
            }

            for (Aop ann : context.val.aopAnnotations) {
                try {
                    Aop.Helper.handleAfter(ann, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {

            // 未到达方法本身，从当前截断点回溯
            for (int i = beginIndex; i >= 0; i--) {
                // Example: with hooks 0, 1 and 2, where hook 1 intercepts, after-hooks run for 1
                // then 0, and hook 2 runs neither before nor after.
                Aop ann = aopAnnotations.get(i);
                try {
                    Aop.Helper.handleAfter(ann, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked only after every after-hook has run, so each hook sees the context before
        // anything is thrown.
        if (context.exception != null) {
            throw context.exception;
        }

        return context.returnValue;
    }
}
