// Stand-in for the legacy VK SDK (outside SDK, not served): a failed VK request.
package com.vk.sdk.api;

public class VKError {
    /** The player cancelled. */
    public static final int VK_CANCELED = -102;

    public int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
