package com.dc.angry.api.service.internal;

import com.dc.angry.api.bean.log.AnrLogInfo;
import com.dc.angry.api.bean.log.CrashLogInfo;
import com.dc.angry.api.bean.log.InteractionLogInfo;
import com.dc.angry.api.bean.log.NetworkContextLogInfo;
import com.dc.angry.api.bean.log.NetworkLogInfo;
import com.dc.angry.api.interfaces.log.INetworkLogDetector;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.func.Func0;

/**
 * Sends the SDK's crash, ANR, error and network records to the log backend.
 */
public interface IBackendLogService {

    void dumpCrash(CrashLogInfo crashLogInfo);

    void dumpAnr(AnrLogInfo anrLogInfo);

    /**
     * An error the SDK handed to the game.
     */
    void dumpInteraction(InteractionLogInfo interactionLogInfo);

    void dumpNetworkBroken(NetworkLogInfo networkLogInfo);

    void dumpNetworkContext(NetworkContextLogInfo networkContextLogInfo);

    /**
     * Follows the gateway's calls and dumps the failed ones.
     */
    INetworkLogDetector getNetworkDetector();

    /**
     * callback runs after each crash is dumped.
     */
    void registerCrashCallback(Action0 callback);

    /**
     * The text of each callback is added to the stack of every crash dumped.
     */
    void registerExtraStackCallback(Func0<String> callback);
}
