// Stand-in for the legacy VK SDK (outside SDK, not served): watches the access token, which never changes here because no VK login succeeds.
package com.vk.sdk;

public abstract class VKAccessTokenTracker {
    public abstract void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken);

    public void startTracking() {
    }
}
