// Stand-in for the legacy VK SDK (outside SDK, not served): the answer of a VK request.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT> {
    void onResult(RESULT res);

    void onError(VKError error);
}
