package com.dc.angry.api.bean.gateway;

import java.util.Map;

/**
 * A message the gateway pushes without a request: its header and its decompressed body.
 */
public class PushMessage {
    public final Map<String, String> header;
    public final byte[] body;

    public PushMessage(Map<String, String> header, byte[] body) {
        this.header = header;
        this.body = body;
    }
}
