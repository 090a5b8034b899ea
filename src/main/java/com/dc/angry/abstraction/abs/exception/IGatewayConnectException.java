package com.dc.angry.abstraction.abs.exception;

/**
 * Marks the errors of failing to reach the gateway.
 */
public interface IGatewayConnectException {
}
