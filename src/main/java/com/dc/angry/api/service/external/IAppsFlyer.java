package com.dc.angry.api.service.external;

import com.dc.angry.base.task.ITask;

import java.util.Map;

/**
 * AppsFlyer attribution.
 */
public interface IAppsFlyer {

    void track(String eventName, Map<String, Object> customData);

    String getAfId();

    /**
     * The preinstall attribution of the app.
     */
    ITask<String> getAfPreInstalled();
}
