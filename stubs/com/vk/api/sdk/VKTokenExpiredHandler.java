// Stand-in for the VK SDK (outside SDK, not served): told when VK refuses a call for want of a valid token.
package com.vk.api.sdk;

public interface VKTokenExpiredHandler {
    void onTokenExpired();
}
