/*
 * Three-argument callback with no result; hookMap passes value, await and canceler.
 */
package com.dc.angry.base.arch.action;

public interface Action3<T1, T2, T3> {
    void call(T1 t1, T2 t2, T3 t3);
}
