package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.action.Action1;

/**
 * Hands the game the deep links the app is opened with.
 */
public interface IDeepLinkService {
    void registerListener(Action1<String> action);
}
