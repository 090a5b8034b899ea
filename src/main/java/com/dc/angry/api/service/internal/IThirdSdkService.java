package com.dc.angry.api.service.internal;

/**
 * A third-party SDK the SDK sets up; each is registered under its own extra.
 */
public interface IThirdSdkService {
}
