/*
 * Web view callbacks for load status, link clicks and script messages.
 */
package com.dc.angry.base.proxy;

public interface IWebViewListener {

    void loadFinish(int statusCode);

    void onClickLink(String url);

    void onJsMessage(String message);
}
