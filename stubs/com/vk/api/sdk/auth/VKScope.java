// Stand-in for the VK SDK (outside SDK, not served): the permissions a login asks for.
package com.vk.api.sdk.auth;

public enum VKScope {
    WALL,
    PHOTOS
}
