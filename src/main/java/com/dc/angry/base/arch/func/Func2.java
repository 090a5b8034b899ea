package com.dc.angry.base.arch.func;

/**
 * The result type comes first: Func2<R, P1, P2> maps a P1 and a P2 to an R.
 */
public interface Func2<R, P1, P2> {
    R call(P1 p1, P2 p2);
}
