package com.dc.angry.api.service.internal;

/**
 * The device push service as the SDK itself uses it.
 */
public interface IDevicePushInnerService {

    /**
     * Stops the push service before the app exits.
     */
    void stopPushService();
}
