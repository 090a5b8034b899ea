package com.dc.angry.abstraction.gateway.exception

/**
 * Marks a connect that found another connect of the same gateway already running.
 */
class ConnectingIdentifyException : RuntimeException("gateway is connecting")
