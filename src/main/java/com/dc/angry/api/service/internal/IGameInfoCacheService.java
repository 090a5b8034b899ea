package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.external.ICustomerService;
import com.dc.angry.api.service.external.IPayService;

/**
 * Keeps the last role and customer info the game handed over.
 */
public interface IGameInfoCacheService {

    void cacheRoleInfo(IPayService.Role role);

    IPayService.Role getCachedRoleInfo();

    void cacheCustomerInfo(ICustomerService.CustomerInfo faqInfo);

    ICustomerService.CustomerInfo getCachedCustomerInfo();
}
