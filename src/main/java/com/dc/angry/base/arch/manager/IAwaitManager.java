package com.dc.angry.base.arch.manager;

import com.dc.angry.base.task.IAwait;

/**
 * Keeps a pending await until a result or an error settles it.
 */
public interface IAwaitManager<T> {

    void push(IAwait<T> awaitItem);

    void withSuccess(T t);

    void withError(Throwable throwable);

    void migrate(AbstractAwaitManager<T> to);

    Object getTag();

    boolean isEmpty();

    void offer(IAwait<T> awaitItem);

    void setTag(Object tag);
}
