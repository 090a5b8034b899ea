// Stand-in for the VK SDK (outside SDK, not served): runs the calls of a request; no VK server is reachable, so a call without a signed-in user is refused as unauthorised, and any other fails as unreachable.
package com.vk.api.sdk;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.VKApiResponseParser;
import com.vk.api.sdk.internal.VKHttpPostCall;
import com.vk.api.sdk.internal.VKMethodCall;

public class VKApiManager {
    private final VKAccessToken accessToken;

    VKApiManager(VKAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public <T> T execute(VKMethodCall call, VKApiResponseParser<T> parser) throws VKApiExecutionException {
        if (accessToken == null) {
            throw new VKApiExecutionException(VKApiExecutionException.AUTHORIZATION_FAILED,
                    call.getMethod() + ": User authorization failed: no access_token passed.");
        }
        throw new VKApiExecutionException(VKApiExecutionException.UNKNOWN_ERROR, call.getMethod() + ": api.vk.com is not reachable");
    }

    public <T> T execute(VKHttpPostCall call, VKApiResponseParser<T> parser) throws VKApiExecutionException {
        throw new VKApiExecutionException(VKApiExecutionException.UNKNOWN_ERROR, call.getUrl() + " is not reachable");
    }
}
