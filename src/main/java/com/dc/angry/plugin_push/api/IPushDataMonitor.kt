package com.dc.angry.plugin_push.api

/**
 * Hears the info of each push the server sends, as JSON text.
 */
fun interface IPushDataMonitor {

    fun onRespond(data: String)
}
