package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

/**
 * The package the game was built as: its keys, its config and the SDK's initialization.
 */
public interface IPackageService {

    String getAppKey();

    String getGameId();

    String getRetailId();

    String getPackageName();

    String getSdkVersion();

    String getPackageConfig();

    String getPayload();

    void setPayload(String payload);

    String getLogEnv();

    void setLogEnv(String logEnv);

    boolean isDebug();

    void setEngineLanguage(String engineLanguage);

    Map<String, Object> getEventPayload();

    void setEventPayload(Map<String, Object> payload);

    void cleanEventPayload();

    Boolean isGDPREnabled();

    void setGDPRPermission(Boolean enable);

    /**
     * The extras of the services registered under the contract, a type name without its "I".
     */
    List<String> getServiceProviders(String contract);

    Boolean isServiceExists(String contract, String name);

    boolean provideExitUI();

    /**
     * Adds a task that initializeSDK runs after the gateway checks.
     */
    void addInitializeChain(ITask<Void> task);

    ITask<AngryVoid> initializeSDK();

    ITask<AngryVoid> initializeSDKWithMigrate(String cacheName);

    ITask<AngryVoid> initializeSDKWithMigrate2(String cacheName, String engineDeviceId);

    boolean isInitialized();
}
