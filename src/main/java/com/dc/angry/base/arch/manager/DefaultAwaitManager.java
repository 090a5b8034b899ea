package com.dc.angry.base.arch.manager;

import com.dc.angry.base.ex.DcEx;

/**
 * An await manager whose pending await, when a new one is pushed over it, fails with the common
 * "called again before the result came back" error.
 */
public class DefaultAwaitManager<T> extends AbstractAwaitManager<T> {

    @Override
    public Throwable makeException() {
        return DcEx.DcCommonExFactory.COMMON_METHOD_SYNC_ERROR.create();
    }
}
