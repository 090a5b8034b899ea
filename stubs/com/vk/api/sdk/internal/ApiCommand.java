// Stand-in for the VK SDK (outside SDK, not served): a request that VK.execute runs through the API manager.
package com.vk.api.sdk.internal;

import com.vk.api.sdk.VKApiManager;

public abstract class ApiCommand<Response> {
    public abstract Response onExecute(VKApiManager manager) throws Exception;
}
