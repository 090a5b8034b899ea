package com.dc.angry.api.interfaces;

import com.dc.angry.base.arch.action.Action0;

/**
 * An event without a value that can be subscribed to.
 */
public interface IObservable0 {

    /**
     * Returns the action that unsubscribes subscriber0.
     */
    Action0 subscribe(Action0 subscriber0);
}
