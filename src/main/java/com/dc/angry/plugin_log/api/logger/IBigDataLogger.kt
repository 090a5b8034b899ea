/*
 * Takes one entry of any type, given as extra, to be logged.
 */
package com.dc.angry.plugin_log.api.logger

interface IBigDataLogger {
    fun log(extra: Any)
}
