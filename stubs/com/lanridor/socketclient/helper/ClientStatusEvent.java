// Replacement for the socket client library's connection-state listener (outside code, not served).
package com.lanridor.socketclient.helper;

public interface ClientStatusEvent {

    void transforming();

    void connected(Object connectorNc, Object remoteHostNameNc, int port);

    void disconnected();

    void transform(long progress, long total, float percentage);
}
