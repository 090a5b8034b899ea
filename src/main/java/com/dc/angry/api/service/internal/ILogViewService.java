package com.dc.angry.api.service.internal;

import com.dc.angry.base.arch.func.Func0;

/**
 * An on-screen log of the calls the game makes.
 */
public interface ILogViewService {

    /**
     * message is built only when the view is shown.
     */
    void showLogView(Func0<String> message);
}
