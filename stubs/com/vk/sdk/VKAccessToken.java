// Stand-in for the legacy VK SDK (outside SDK, not served): the access token of a signed-in VK user.
package com.vk.sdk;

public class VKAccessToken {
    public String accessToken;
    public String userId;
}
