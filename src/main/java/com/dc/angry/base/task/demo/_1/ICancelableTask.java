/*
 * Hands a task's outcome to an IAwait1, and the call returns an IDisposable for that wait.
 */
package com.dc.angry.base.task.demo._1;

import com.dc.angry.base.task.api.IDisposable;

public interface ICancelableTask<T> {

    IDisposable await(IAwait1<T> await);
}
