package com.dc.angry.api.service.internal;

import com.dc.angry.base.task.ITask;

/**
 * The device state that only the SDK itself reads and sets.
 */
public interface IDeviceInnerService {

    boolean isChineseMainland();

    /**
     * True when the back key is handled by the SDK (config intercept_exit).
     */
    boolean careAboutExit();

    /**
     * True when a registered exit monitor shows its own exit UI.
     */
    boolean provideExitUI();

    boolean isAgreeProtocol();

    void setAgreeProtocol(boolean isAgreeProtocol);

    void setVirtualRetailId(String virtualRetailId);

    /**
     * The client IP as the gateway saw it.
     */
    String getClientIPAddress();

    void updateClientIp(String clientIP);

    /**
     * The OAID, "" where it is withheld or unknown.
     */
    ITask<String> wrapperOaid();
}
