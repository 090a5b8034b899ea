/*
 * Four transport protocol kinds: DCRPC, HTTPS, DCDN and WebSocket.
 */
package com.dc.angry.abstraction.gateway.bean

enum class ProtocolType {
    DCRPC,
    HTTPS,
    DCDN,
    WEBSOCKET
}
