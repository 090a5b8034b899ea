package com.dianchu.protobuf;

import java.io.IOException;

/**
 * A gateway message that could not be parsed.
 */
public class InvalidProtocolBufferException extends IOException {

    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
