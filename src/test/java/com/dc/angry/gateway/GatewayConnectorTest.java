package com.dc.angry.gateway;

import com.dc.angry.abstraction.gateway.bean.ProtocolType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GatewayConnectorTest {

    /**
     * The SDK gateway degrades HTTPS, DCDN, DCRPC and back to HTTPS, skipping WEBSOCKET, which it
     * has no requester for.
     */
    @Test
    public void degradesHttpsThenDcdnThenDcrpcSkippingWebSocket() {
        GatewayConnector connector = new GatewayConnector(null);
        assertEquals(ProtocolType.DCDN, connector.nextProtocol(ProtocolType.HTTPS));
        assertEquals(ProtocolType.DCRPC, connector.nextProtocol(ProtocolType.DCDN));
        assertEquals(ProtocolType.HTTPS, connector.nextProtocol(ProtocolType.DCRPC));
    }
}
