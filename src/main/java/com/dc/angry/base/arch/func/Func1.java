package com.dc.angry.base.arch.func;

/**
 * The result type comes first: Func1<R, P> maps a P to an R.
 */
public interface Func1<R, P> {
    R call(P p);
}
