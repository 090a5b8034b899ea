package com.dc.angry.api.service.external;

/**
 * Named in the engine API map; no member of it is called.
 */
public interface ILocalPushService {
}
