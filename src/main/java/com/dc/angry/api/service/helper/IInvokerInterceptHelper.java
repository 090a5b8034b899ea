package com.dc.angry.api.service.helper;

/**
 * Named as the group "helper/invoker" in the service registry; no member of it is called.
 */
public interface IInvokerInterceptHelper {
}
