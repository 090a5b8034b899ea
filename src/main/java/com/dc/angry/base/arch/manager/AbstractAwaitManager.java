/*
 * Holds at most one pending IAwait callback and completes it once, with either a value or an
 * error. push replaces the slot and fails any callback it displaces with makeException().
 * withSuccess and withError empty the slot under the lock, so only one completion reaches a given
 * callback. migrate moves the pending callback into another manager.
 */
package com.dc.angry.base.arch.manager;

import com.dc.angry.base.task.IAwait;

public abstract class AbstractAwaitManager<T> implements IAwaitManager<T> {

    private IAwait<T> mAwait;
    private Object tag;

    @Override
    public void push(IAwait<T> awaitItem) {
        IAwait<T> old;
        synchronized (this) {
            old = mAwait;
            mAwait = awaitItem;
        }
        // The displaced callback is failed after the lock is released, so its onError runs without
        // holding this monitor.
        if (old != null) {
            old.onError(makeException());
        }
    }

    private synchronized IAwait<T> take() {
        IAwait<T> ret = mAwait;
        mAwait = null;
        return ret;
    }

    @Override
    public void withSuccess(T t) {
        IAwait<T> ret = take();
        if (ret != null) {
            ret.onSuccess(t);
        }
    }

    @Override
    public void withError(Throwable throwable) {
        IAwait<T> pop = take();
        if (pop != null) {
            pop.onError(throwable);
        }
    }

    @Override
    public void migrate(AbstractAwaitManager<T> to) {
        IAwait<T> pop = take();
        // migrate requires a pending callback; with an empty slot it throws rather than leaving
        // the target manager untouched without notice.
        if (pop == null) {
            throw new RuntimeException("migrate failed");
        }
        to.offer(pop);
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public boolean isEmpty() {
        return mAwait == null;
    }

    public abstract Throwable makeException();

    @Override
    public void offer(IAwait<T> awaitItem) {
        mAwait = awaitItem;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

}
