/*
 * Receives the outcome of a task: either a success value or an error.
 */
package com.dc.angry.base.task.demo._1;

public interface IAwait1<T> {

    void onSuccess(T t);

    void onError(Throwable e);
}
