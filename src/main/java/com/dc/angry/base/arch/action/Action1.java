/*
 * One-argument callback with no result, such as an await's success handler.
 */
package com.dc.angry.base.arch.action;

public interface Action1<T> {
    void call(T t);
}
