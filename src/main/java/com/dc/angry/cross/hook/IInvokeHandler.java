package com.dc.angry.cross.hook;

import java.lang.reflect.Method;

public interface IInvokeHandler {

    /**
     * One call from the engine: the method, its receiver and converted params, and then its
     * return value or the exception it threw.
     */
    final class InvokeContext {
        public final Method method;
        public final Object object;
        public final Object[] params;

        public Object returnValue;
        public Throwable exception;

        public InvokeContext(Method method, Object object, Object[] params) {
            this.method = method;
            this.object = object;
            this.params = params;
        }
    }
}
