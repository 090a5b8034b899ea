/*
 * Logs a vital record by type and id, with optional extra data.
 */
package com.dc.angry.plugin_log.api.logger

interface IVitalLogger {
    fun logVital(type: String, vitalId: String, extra: Any?)
}
