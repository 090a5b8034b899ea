// Stand-in for the VK SDK (outside SDK, not served): reads the answer of one call.
package com.vk.api.sdk.internal;

public interface VKApiResponseParser<T> {
    T parse(String response) throws Exception;
}
