package com.dc.angry.api.service.internal;

/**
 * Turns the SDK's notifications into events of the maker's event service.
 */
public interface IDCEventManagerService {

    /**
     * Starts observing the notifications.
     */
    void addEventAction();
}
