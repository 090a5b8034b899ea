/*
 * Pairs a ping timeout with a host-resolve timeout as two Long values.
 */
package com.dc.angry.abstraction.gateway.ping

data class TimeoutConfig(
        val pingTimeout: Long,
        val resolveHostTimeout: Long
)
