package com.dc.angry.api.service;

/**
 * The lifecycle a service provider drives: load with the service's config, then start, then
 * unload.
 */
public interface IServiceLifecycle<T> {

    /**
     * config is the service's part of the module config, read as T.
     */
    void onServiceLoad(T config);

    void onServiceStart();

    void onServiceUnload();
}
