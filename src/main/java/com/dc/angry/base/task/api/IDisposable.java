package com.dc.angry.base.task.api;

public interface IDisposable {

    void cancel();

    boolean isCanceled();

    /**
     * Makes this disposable follow base: once base is cancelled, this one counts as cancelled.
     */
    void wrap(IDisposable base);
}
