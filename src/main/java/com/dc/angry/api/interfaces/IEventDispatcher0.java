package com.dc.angry.api.interfaces;

/**
 * Fires an event without a value to its subscribers.
 */
public interface IEventDispatcher0 {
    void dispatch();
}
