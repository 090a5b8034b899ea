package com.dc.angry.api.aop.interfaces;

/**
 * The invocation handler behind a service proxy.
 */
public interface IInvocationProxy {

    /**
     * The extra the wrapped service was registered with for clazz.
     */
    String getServiceExtra(Class<?> clazz);
}
