package com.dc.angry.api.service.internal;

import com.dc.angry.api.bean.gateway.PushMessage;

/**
 * Takes what the game gateway's connection pushes.
 */
public interface IPushInnerService {

    void handlePushRespond(PushMessage pushMessage);

    void onDisconnected(Throwable e);
}
