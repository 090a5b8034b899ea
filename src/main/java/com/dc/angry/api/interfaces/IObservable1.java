package com.dc.angry.api.interfaces;

import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;

/**
 * An event with a value that can be subscribed to.
 */
public interface IObservable1<T> {

    /**
     * Returns the action that unsubscribes subscriber1.
     */
    Action0 subscribe(Action1<T> subscriber1);
}
