package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.base.arch.action.Action2;

/**
 * The game's role events as the SDK itself follows them.
 */
public interface IEventInnerService {

    /**
     * listener gets the type of each role event and the role.
     */
    void addRoleEventListener(Action2<Integer, IPayService.Role> listener);
}
