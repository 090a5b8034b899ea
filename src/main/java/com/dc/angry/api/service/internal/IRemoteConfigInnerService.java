package com.dc.angry.api.service.internal;

/**
 * Remote config values, by key.
 */
public interface IRemoteConfigInnerService {
    String getString(String key);
}
