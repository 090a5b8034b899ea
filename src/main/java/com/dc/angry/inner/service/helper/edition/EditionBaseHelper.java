/*
 * Shared base for the user-center login editions, which provides service lookups and the mapping
 * of auth types. Each getter returns its field when it is already set; otherwise it looks the
 * service up through ServiceFinderProxy and caches the result. Subclasses reach services only
 * through these getters.
 */
package com.dc.angry.inner.service.helper.edition;

import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPushService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;

public abstract class EditionBaseHelper implements EditionLoginHelper {

    /**
     * These fields are public, so a value set from outside is used as is and no lookup is made for
     * it.
     */
    public IUserService userService;
    public IPushService pushService;
    public IGatewayService gatewayService;
    public IPackageInnerService packageInnerService;
    public IDeviceService deviceService;

    public IGatewayService getGatewayService() {
        if (gatewayService == null) {
            gatewayService = ServiceFinderProxy.findService(IGatewayService.class);
        }
        return gatewayService;
    }

    public IPackageInnerService getPackageInnerService() {
        if (packageInnerService == null) {
            packageInnerService = ServiceFinderProxy.findService(IPackageInnerService.class);
        }
        return packageInnerService;
    }

    public IPushService getPushService() {
        if (pushService == null) {
            pushService = ServiceFinderProxy.findService(IPushService.class);
        }
        return pushService;
    }

    public IUserService getUserService() {
        if (userService == null) {
            userService = ServiceFinderProxy.findService(IUserService.class);
        }
        return userService;
    }

    public IDeviceService getDeviceService() {
        if (deviceService == null) {
            deviceService = ServiceFinderProxy.findService(IDeviceService.class);
        }
        return deviceService;
    }

    /**
     * Only 1 and 2 pass through unchanged, and every other value maps to 0; for example 5 becomes
     * 0.
     */
    public int convertAuthType(int type) {
        int authType = 0;
        switch (type) {
            case 1:
                authType = 1;
                break;
            case 2:
                authType = 2;
                break;
            default:
                authType = 0;
        }
        return authType;
    }
}
