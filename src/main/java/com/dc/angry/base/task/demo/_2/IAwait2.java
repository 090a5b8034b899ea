/*
 * Receives a task's IDisposable through onSubscribe, along with its success value or error.
 */
package com.dc.angry.base.task.demo._2;

import com.dc.angry.base.task.api.IDisposable;

public interface IAwait2<T> {

    void onSubscribe(IDisposable disposable);

    void onSuccess(T t);

    void onError(Throwable e);
}
