/*
 * Empty marker interface under which the device push wrapper service is registered.
 */
package com.dc.angry.api.service.internal;

public interface IDevicePushWrapperService {
}
