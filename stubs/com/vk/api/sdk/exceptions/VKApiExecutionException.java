// Stand-in for the VK SDK (outside SDK, not served): a VK request that the API refused, with the API's error code.
package com.vk.api.sdk.exceptions;

public class VKApiExecutionException extends VKApiException {
    public static final int UNKNOWN_ERROR = 1;
    public static final int AUTHORIZATION_FAILED = 5;

    private final int code;

    public VKApiExecutionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
