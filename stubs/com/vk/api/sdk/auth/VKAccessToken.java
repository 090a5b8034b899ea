// Stand-in for the VK SDK (outside SDK, not served): the access token of a signed-in VK user.
package com.vk.api.sdk.auth;

public class VKAccessToken {
    private final String userId;
    private final String accessToken;

    public VKAccessToken(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
