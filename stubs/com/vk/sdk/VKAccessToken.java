// Stand-in for the legacy VK SDK (outside SDK, not served): an access token; none is ever issued here.
package com.vk.sdk;

public class VKAccessToken {
}
