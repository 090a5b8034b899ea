package com.dc.angry.api.service.external;

import com.dc.angry.base.proxy.IWebViewListener;

/**
 * Web views over the game.
 */
public interface IWebViewService {

    /**
     * Opens the page described by json; returns the key that closes it.
     */
    int loadData(String json, IWebViewListener listener);

    void close(int key);
}
