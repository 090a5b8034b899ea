/*
 * No-argument function returning R, used where a value is built only when needed.
 */
package com.dc.angry.base.arch.func;

public interface Func0<R> {
    R call();
}
