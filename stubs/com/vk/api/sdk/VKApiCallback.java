// Stand-in for the VK SDK (outside SDK, not served): the answer of a VK API request.
package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

public interface VKApiCallback<T> {
    void success(T result);

    void fail(VKApiExecutionException error);
}
