/*
 * Builds an OkHttp request from a URL, headers and an optional body, then enqueues it on one
 * shared client, so the callback fires asynchronously while the returned Call can still be
 * cancelled.
 */
package com.dc.angry.plugin_extra_http.net;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpSender implements HttpSender {
    public OkHttpClient client = new OkHttpClient();

    @Override
    public Call sendRequest(String url, Map<String, String> headers, String contentType, byte[] body, boolean isPost, Callback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // The headers map must be non-null; an empty map adds no headers.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        if (isPost) {
            // Content type and body are used only for POST, and GET ignores both; an unparsable
            // contentType leaves the body without a media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body);
            requestBuilder.post(requestBody);
        } else {
            requestBuilder.get();
        }
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

}
