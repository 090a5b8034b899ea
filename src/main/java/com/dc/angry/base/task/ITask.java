package com.dc.angry.base.task;

import com.dc.angry.base.arch.action.Action1;

/**
 * An asynchronous result. Nothing runs until it is awaited, and each await runs it again.
 */
public interface ITask<T> {

    void await(IAwait<T> await);

    /**
     * Awaits only the result; an error is dropped.
     */
    default void await(Action1<T> success) {
        await(new Tasker.StubAwait<T>() {
            @Override
            public void onSuccess(T t) {
                success.call(t);
            }
        });
    }
}
