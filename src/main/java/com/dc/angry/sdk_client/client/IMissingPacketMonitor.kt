package com.dc.angry.sdk_client.client

import com.lanridor.socketclient.api.IMissingPacket

/**
 * Told of each packet the socket library drops: missed(type, detail), type one of
 * IMissingPacket.MISS_TYPE_*.
 */
interface IMissingPacketMonitor : IMissingPacket
