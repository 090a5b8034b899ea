package com.dc.angry.api.service.internal;

/**
 * Named by the service registry; no member of it is called.
 */
public interface IDeleteAccountService {
}
