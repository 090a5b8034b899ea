package com.dc.angry.plugin_log.api

/**
 * Sends what a logger has stored.
 */
interface ISendListener {
    fun send()
}
