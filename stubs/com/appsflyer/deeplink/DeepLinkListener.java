// Stand-in for AppsFlyer (outside SDK, not served): hears the deep link lookup's result.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
