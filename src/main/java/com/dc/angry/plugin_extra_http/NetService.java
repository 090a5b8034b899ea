/*
 * Implements INetService on an OkHttpSender: download hands its work to DownloadHelper.download3,
 * and httpGet and httpPost share one request path that reports through an OkHttp Callback. Each
 * call returns an ITask from Tasker.empty().hookMap, whose emitter gets the result or error and
 * whose canceler calls the underlying cancel action. The lifecycle hooks do nothing.
 */
package com.dc.angry.plugin_extra_http;

import android.text.TextUtils;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.INetService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.Try;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.plugin_extra_http.helper.DownloadHelper;
import com.dc.angry.plugin_extra_http.net.HttpSender;
import com.dc.angry.plugin_extra_http.net.OkHttpSender;
import com.dc.angry.utils.log.Agl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@ServiceProvider(INetService.class)
public class NetService implements INetService, IServiceLifecycle<Object> {

    private final HttpSender httpClient = new OkHttpSender();

    @Override
    public ITask<Try<Boolean, INetService.DownloadError>> download(final INetService.DownloadInfo download, final Action1<Func0<INetService.DownloadProgress>> progressCallback) {
        // Invalid input fails at once with NET_DOWNLOAD_PARAMS_ERROR and no task body runs.
        if (download == null || download.paramInvalid()) {
            return Tasker.error(INetService.NetExFactory.NET_DOWNLOAD_PARAMS_ERROR.create());
        }
        return Tasker.empty().<Try<Boolean, INetService.DownloadError>>hookMap((ignored, emitter, canceler) -> {
            // Starts at (-1, -1) until DownloadHelper reports through progress::set. The caller
            // gets a getter and polls the latest value rather than being pushed updates.
            AtomicReference<DownloadProgress> progress = new AtomicReference<>(new DownloadProgress(-1L, -1L));
            Func0<DownloadProgress> progressGetter = progress::get;
            AtomicReference<Action0> cancelAndObtainer = new AtomicReference<>();
            DownloadHelper.download3(download, cancelAndObtainer::set, progress::set).await(emitter);
            if (progressCallback != null) {
                progressCallback.call(progressGetter);
            }
            // Cancelling the task runs the cancel action that download3 handed to
            // cancelAndObtainer; if none was set yet, cancelling does nothing.
            canceler.action(() -> {
                Action0 action0 = cancelAndObtainer.get();
                if (action0 != null) {
                    action0.call();
                }
            });
        }).doOnError(ex -> Tasker.error(INetService.NetExFactory.NET_DOWNLOAD_FAILED.create(ex))).toTask();
    }

    @Override
    public ITask<INetService.HttpReturnInfo> httpGet(INetService.HttpRequestInfo request) {
        // Overwrites the caller's method. request must be non-null here, because the null check in
        // httpPost comes after this line.
        request.method = "GET";
        return httpPost(request);
    }

    @Override
    public ITask<INetService.HttpReturnInfo> httpPost(INetService.HttpRequestInfo request) {
        if (request == null || TextUtils.isEmpty(request.url)) {
            return Tasker.error(INetService.NetExFactory.NET_HTTP_PARAMS_ERROR.create());
        }
        return Tasker.empty().<INetService.HttpReturnInfo>hookMap((ignored, emitter, canceler) -> {
            String contentType = "";
            if (request.header == null) {
                request.header = new HashMap<>();
            } else {
                for (Map.Entry<String, String> entry : request.header.entrySet()) {
                    // Content type comes from the first header named contentType or content_type,
                    // in any letter case; otherwise an empty string is passed to the sender.
                    if ("contentType".equalsIgnoreCase(entry.getKey()) || "content_type".equalsIgnoreCase(entry.getKey())) {
                        contentType = entry.getValue();
                        break;
                    }
                }
            }
            // Case-sensitive: only exactly "POST" sends a POST, so a null or lowercase method
            // takes the non-POST path.
            boolean sportPost = "POST".equals(request.method);
            Agl.lm("request params = " + request.body);
            // body must be non-null since getBytes() is called on it. The sender's return value is
            // kept only for its cancel method, which the task canceler invokes.
            canceler.action(httpClient.sendRequest(request.url, request.header, contentType, request.body.getBytes(), sportPost, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    emitter.onError(INetService.NetExFactory.NET_REQUEST_FAILED.create(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String result = "";
                        if (response.body() != null) {
                            result = response.body().string();
                        }
                        Agl.lm("url = " + request.url + " response = " + result);
                        Map<String, String> headers = new HashMap<>();
                        for (Map.Entry<String, List<String>> entry : response.headers().toMultimap().entrySet()) {
                            // Keeps only the first value of each header name, so a repeated header
                            // such as Set-Cookie loses its later values.
                            headers.put(entry.getKey(), entry.getValue().get(0));
                        }
                        // Any HTTP status, 4xx and 5xx included, ends here as success; only
                        // transport failures or read exceptions become NET_REQUEST_FAILED.
                        emitter.onSuccess(new INetService.HttpReturnInfo(result, headers));
                    } catch (Exception e) {
                        emitter.onError(INetService.NetExFactory.NET_REQUEST_FAILED.create(e));
                    }
                }
            })::cancel);
        }).toTask();
    }

    @Override
    public void onServiceLoad(Object o) {

    }

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onServiceUnload() {

    }
}
