/*
 * Collects role event listeners in a list owned by this instance; each registration appends one
 * entry.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IEventService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IEventInnerService;
import com.dc.angry.api.service.internal.IGameInfoCacheService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's role events: the SDK's own listeners register here.
 */
@ServiceProvider(IEventService.class)
@ServiceProvider(IEventInnerService.class)
public class EventService implements IEventService, IEventInnerService {

    IGameInfoCacheService mGameInfoCacheService;

    /**
     * Copy-on-write, so adding a listener while another thread iterates never throws
     * ConcurrentModificationException; an iteration already under way just misses the new
     * listener.
     */
    private final List<Action2<Integer, IPayService.Role>> roleEventListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addRoleEventListener(Action2<Integer, IPayService.Role> listener) {
        // There is no duplicate check: registering the same listener twice keeps two entries, and
        // the list also accepts null.
        roleEventListeners.add(listener);
    }
}
