/*
 * Asynchronously sends one GET or POST request, reporting through an OkHttp Callback and returning
 * its Call.
 */
package com.dc.angry.plugin_extra_http.net;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public interface HttpSender {
    Call sendRequest(String url, Map<String, String> headers, String contentType, byte[] body, boolean isPost, Callback callback);
}
