/*
 * Logs a text line at one of six levels, from TRACE up to FATAL.
 */
package com.dc.angry.plugin_log.api.logger

interface ISystemLogger {

    enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR, FATAL }

    fun log(logLevel: LogLevel, logInfo: String)
}
