package com.dc.angry.base.arch;

/**
 * A result value together with the error that goes with it, if any.
 */
public class Try<V, E> {

    public final V val;
    public final E err;

    public Try(V val, E err) {
        this.val = val;
        this.err = err;
    }
}
