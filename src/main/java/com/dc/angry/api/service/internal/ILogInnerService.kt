package com.dc.angry.api.service.internal

/**
 * The log service as the SDK itself uses it.
 */
interface ILogInnerService {

    /**
     * popCachedLogs runs once the log service is ready, with the log service to send the logs
     * kept until then to.
     */
    fun registerInitCallback(popCachedLogs: (invoke: ILogService) -> Int)

    /**
     * Logs a throwable the SDK caught itself, such as an uncaught exception of its threads.
     */
    fun internal(throwable: Throwable)
}
