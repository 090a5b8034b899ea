package com.dc.angry.abstraction.gateway.newlog;

/**
 * The request log processors, one per gateway type, shared by the whole process.
 */
public class DistributeLogProcessorDelegate {

    private static final DistributeLogProcessor SDK_PROCESSOR = new DistributeLogProcessor(NewDistributeLog.GATEWAY_TYPE_SDK);

    private static final DistributeLogProcessor GAME_PROCESSOR = new DistributeLogProcessor(NewDistributeLog.GATEWAY_TYPE_GAME);

    public static DistributeLogProcessor sdkProcessor() {
        return SDK_PROCESSOR;
    }

    public static DistributeLogProcessor gameProcessor() {
        return GAME_PROCESSOR;
    }
}
