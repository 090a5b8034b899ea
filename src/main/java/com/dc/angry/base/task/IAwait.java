package com.dc.angry.base.task;

import com.dc.angry.base.task.api.IDisposable;

/**
 * Receives a task's outcome: first the handle that cancels it, then one result or one error.
 */
public interface IAwait<T> {

    void onSubscribe(IDisposable disposable);

    void onSuccess(T t);

    void onError(Throwable e);

    default void callResultDirectly(T t) {
        onSuccess(t);
    }

    default void callError(Throwable e) {
        onError(e);
    }
}
