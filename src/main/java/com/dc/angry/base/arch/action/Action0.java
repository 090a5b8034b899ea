/*
 * No-argument callback with no result; Tasker uses it for cancel actions.
 */
package com.dc.angry.base.arch.action;

public interface Action0 {
    void call();
}
