package com.dc.angry.api.gateway;

/**
 * Hands out proxies of remote service interfaces bound to one gateway.
 */
public interface IBackendService {
    <T> T getService(Class<T> serviceClass);
}
