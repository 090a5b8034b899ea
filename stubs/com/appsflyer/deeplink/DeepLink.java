// Stand-in for AppsFlyer (outside SDK, not served): a deep link that the server resolved.
package com.appsflyer.deeplink;

public class DeepLink {
    private final Boolean deferred;

    public DeepLink(Boolean deferred) {
        this.deferred = deferred;
    }

    /** Whether the link came with the install rather than opening the app. */
    public Boolean isDeferred() {
        return deferred;
    }

    @Override
    public String toString() {
        return "DeepLink{deferred=" + deferred + "}";
    }
}
