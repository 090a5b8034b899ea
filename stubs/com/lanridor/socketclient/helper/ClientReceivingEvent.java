// Replacement for the socket client library's frame listener (outside code, not served).
package com.lanridor.socketclient.helper;

public interface ClientReceivingEvent {

    /**
     * The body of one frame, without its magic number and length.
     */
    void received(byte[] data);
}
