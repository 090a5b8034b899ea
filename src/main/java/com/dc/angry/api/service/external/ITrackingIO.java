/*
 * Exposes the TrackingIO device id, returned directly as text.
 */
package com.dc.angry.api.service.external;

/**
 * TrackingIO attribution.
 */
public interface ITrackingIO {
    String getDeviceId();
}
