package com.dc.angry.api.service.external;

/**
 * Crash logs from the game engine.
 */
public interface IEngineLogService {

    /**
     * Adds a key and value to every crash log written after.
     */
    void addStackCustomKey(String key, String value);

    void logException(String exception);

    void logWithLevel(String log, String level);
}
