/*
 * Fills a MissingPacket entry from the three arguments and hands it to angryLogEvent under
 * MissingPacketLog. Nothing is checked or kept between calls.
 */
package com.dc.angry.abstraction.gateway.newlog;

import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;

/**
 * Reports a packet that a long link lost.
 */
public class MissingPacketProcess {

    public static void logPacketMissed(int type, String message, String gatewayType) {
        NewDistributeLog.MissingPacket log = new NewDistributeLog.MissingPacket();
        log.type = type;
        log.message = message;
        log.gatewayType = gatewayType;
        AngrtLogUtilKt.angryLogEvent(NewDistributeLog.MissingPacketLog, log);
    }
}
