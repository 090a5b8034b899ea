package com.dc.angry.plugin_dc_protocol.exceptions;

/**
 * Ends a render whose CancellationCallback asked to cancel it.
 */
public class RenderCancelledException extends RuntimeException {
}
