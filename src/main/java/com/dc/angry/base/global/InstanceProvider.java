/*
 * Creates one instance lazily from a supplier and caches it, or builds a fresh instance on each
 * call; release clears the cache, so the next getSingleTon call builds a new one.
 */
package com.dc.angry.base.global;

import com.dc.angry.base.arch.func.Func0;

public class InstanceProvider<T> {

    private final Func0<T> newInstanceFunc;
    private T instance;

    public InstanceProvider(Func0<T> newInstanceFunc) {
        this.newInstanceFunc = newInstanceFunc;
    }

    public T getSingleTon() {
        if (instance == null) {
            instance = newInstanceFunc.call();
        }
        return instance;
    }

    public T getEveryTime() {
        return newInstanceFunc.call();
    }

    public void release() {
        instance = null;
    }
}
