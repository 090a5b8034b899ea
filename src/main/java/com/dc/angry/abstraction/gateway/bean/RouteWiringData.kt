/*
 * Immutable host and port pair, with the port kept as a string.
 */
package com.dc.angry.abstraction.gateway.bean

data class RouteWiringData(
    val host: String,
    val port: String
)
