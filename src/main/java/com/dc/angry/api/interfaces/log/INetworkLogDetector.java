package com.dc.angry.api.interfaces.log;

import com.dc.angry.api.bean.log.NetworkLogInfo;

/**
 * Follows each network call from start to end under the hash of the call.
 */
public interface INetworkLogDetector {

    void start(String callHash, NetworkLogInfo info);

    void end(String callHash);

    NetworkLogInfo getLogInfo(String callHash);
}
