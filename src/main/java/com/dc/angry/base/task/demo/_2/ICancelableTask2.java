/*
 * Registers an IAwait2 and returns nothing; the disposable reaches the caller only through
 * onSubscribe.
 */
package com.dc.angry.base.task.demo._2;

public interface ICancelableTask2<T> {

    void await(IAwait2<T> await);
}
