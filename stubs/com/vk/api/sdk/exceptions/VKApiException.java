// Stand-in for the VK SDK (outside SDK, not served): a failed VK request.
package com.vk.api.sdk.exceptions;

public class VKApiException extends Exception {
    public VKApiException(String message) {
        super(message);
    }
}
