package com.dc.angry.api.service.internal;

import com.dc.angry.api.service.manager.IServiceHolder;
import com.dc.angry.base.task.ITask;

/**
 * Holds the service groups and hands out their containers.
 */
public interface IDispatcherService {

    /**
     * The container of the root group "".
     */
    IServiceHolder getDefaultServiceContainer();

    IServiceHolder getServiceContainerWithGroup(String group);

    /**
     * Completes once the services are loaded.
     */
    ITask<IServiceHolder> getServiceContainerByLazy();

    ITask<IServiceHolder> getServiceContainerByLazy(String serviceContainerGroup);
}
