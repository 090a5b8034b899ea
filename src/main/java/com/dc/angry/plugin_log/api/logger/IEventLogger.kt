package com.dc.angry.plugin_log.api.logger

interface IEventLogger {

    fun log(eventType: String, eventId: String, extra: Any?)

    /**
     * A throwable the log service caught itself.
     */
    fun internal(throwable: Throwable)
}
