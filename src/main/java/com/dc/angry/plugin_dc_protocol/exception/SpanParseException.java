/*
 * Unchecked exception with no message or fields of its own.
 */
package com.dc.angry.plugin_dc_protocol.exception;

public class SpanParseException extends RuntimeException {
}
