/*
 * Four connection lifecycle states: idle, connecting, connected and disconnected.
 */
package com.dc.angry.abstraction.gateway.bean

enum class ConnectState {
    IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECT
}
