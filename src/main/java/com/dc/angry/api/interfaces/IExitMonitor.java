package com.dc.angry.api.interfaces;

/**
 * Lets a third party take over the exit of the app.
 */
public interface IExitMonitor {

    /**
     * True when the third party exits the app itself.
     */
    boolean willThirdPartInvokeExit();

    /**
     * True when the third party shows its own exit UI.
     */
    boolean isProvideUI();
}
