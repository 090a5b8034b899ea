package com.dc.angry.plugin_libs_ksc.interceptor

/**
 * Tags a gateway HTTP call: a heartbeat (its answer must carry Gw-Code unless the gateway is
 * Traefik) and whether it goes to a Traefik gateway over HTTP.
 */
class KSRequestTag(val isHeartbeat: Boolean, val isTraefik: Boolean)
