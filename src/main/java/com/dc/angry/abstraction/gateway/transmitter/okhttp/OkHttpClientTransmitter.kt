/*
 * Sends gateway requests as HTTPS POSTs and turns OkHttp's asynchronous callback into an ITask
 * result. request first marks heartbeat calls and may add the encryption header. A Tasker step
 * then builds the URL, headers and body, and hookMap enqueues the call and reports to await from
 * onFailure or onResponse. Instances are cached per ProtocolType, so all requests of one protocol
 * share a client.
 */
package com.dc.angry.abstraction.gateway.transmitter.okhttp

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.compat.RemoteCompatUtil
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.exception.HttpRequestException
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_libs_ksc.interceptor.KSInterceptor
import com.dc.angry.plugin_libs_ksc.interceptor.KSLogInterceptor
import com.dc.angry.plugin_libs_ksc.interceptor.KSLogLevel
import com.dc.angry.plugin_libs_ksc.interceptor.KSRequestTag
import com.dc.angry.utils.log.Agl
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class OkHttpClientTransmitter(connectTimeout: Int, requestTimeout: Int) : IOkHttpClientTransmitter {


    companion object {
        private val transmitters = HashMap<ProtocolType, OkHttpClientTransmitter>()

        fun getOkHttpClientTransmitter(
                protocol: ProtocolType,
                connectTimeout: Int,
                requestTimeout: Int
        ) : OkHttpClientTransmitter {
            // The first call for a protocol fixes its timeouts, and later calls with other values
            // get the cached instance unchanged.
            return transmitters[protocol] ?: OkHttpClientTransmitter(connectTimeout, requestTimeout).apply {
                transmitters[protocol] = this
            }
        }
    }

    /**
     * Application interceptors run in the order added: the log interceptor is outermost and
     * KSInterceptor sits closest to the network.
     */
    private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .callTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(KSLogInterceptor().apply {
                logLevel = if (Agl.isDebugMode()) KSLogLevel.FULL else KSLogLevel.NONE
            })
            .addInterceptor(ThreadNameInterceptor())
            .addInterceptor(CompressInterceptor())
            .addInterceptor(KSInterceptor())
            .retryOnConnectionFailure(true)
            .build()

    override fun request(
            url: String,
            port: String,
            requestInfo: IBaseGatewayService.GatewayRequestInfo
    ): ITask<IBaseGatewayService.GatewayRespondInfo> {
        // A call is a heartbeat when servicePath is "healthcheck", as HttpsHeartBeat sends, or
        // when httpPath is "ping".
        val isBeat =  "healthcheck" == requestInfo.servicePath || "ping" == requestInfo.httpPath
        val tag = KSRequestTag(isBeat,requestInfo.isTraefikAndHttpRequest)
        //心跳包无需加密
        if (!tag.isHeartbeat && RemoteCompatUtil.mustProtectNetwork()) {
            // This writes into the caller's header map before the task runs, so the header stays
            // on requestInfo if it is reused.
            requestInfo.header["Gw-Encrypt-Type"] = "chacha20"
        }
        return Tasker.just {
            val urlBuilder = StringBuilder()
            if (!url.startsWith("https://")) {
                urlBuilder.append("https://")
            }
            urlBuilder.append(url)
            if (!TextUtils.isEmpty(port)) {
                urlBuilder.append(":").append(port)
            }
            // For Traefik HTTP requests servicePath is left out, and only httpPath is appended.
            if (!requestInfo.isTraefikAndHttpRequest && !TextUtils.isEmpty(requestInfo.servicePath)) {
                if (!requestInfo.servicePath.startsWith("/")) {
                    urlBuilder.append("/")
                }
                urlBuilder.append(requestInfo.servicePath)
            }
            if (!TextUtils.isEmpty(requestInfo.httpPath)) {
                if (!requestInfo.httpPath.startsWith("/")) {
                    urlBuilder.append("/")
                }
                urlBuilder.append(requestInfo.httpPath)
            }
            with(Request.Builder().tag(KSRequestTag::class.java , tag).url(urlBuilder.toString())) {
                requestInfo.header.forEach { header ->
                    header.key.apply {
                        if (header.value.isNullOrEmpty()) return@apply
                        this@with.header(this, header.value)
                    }
                }
                // Every request is a POST with the JSON media type, and with no bodyByte it sends
                // the bytes of an empty JSON object.
                post(RequestBody.create(IOkHttpClientTransmitter.JSON_MEDIA_TYPE,
                    requestInfo.bodyByte ?: JSONObject().toJSONString().toByteArray()))
                build()
            }
        }.hookMap { request, await ->
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    await.onError(HttpRequestException.okhttpFailed(e.message, code = null,
                            throwable = e,
                            ip = url,
                            port = port))
                }

                override fun onResponse(call: Call, response: Response) {
                    // isSuccessful covers only 2xx codes. Other codes become an error carrying the
                    // status, and the response is closed here because the finally below is never
                    // reached.
                    if (!response.isSuccessful) {
                        await.onError(HttpRequestException.okhttpFailed("code: ${response.code}, message:${response.message}",
                                code = response.code,
                                throwable = null,
                                ip = url,
                                port = port))
                        response.close()
                        return
                    }

                    try {
                        val headers = response.headers

                        // Despite its name, this holds the response info returned to the caller.
                        val requestInfo = IBaseGatewayService.GatewayRespondInfo()

                        // headers.get returns the last value for a repeated name, so only that
                        // value is kept.
                        headers.names().forEach { name ->
                            requestInfo.header[name] = headers.get(name)
                        }

                        response.body?.run {
                            // The body is read only with a positive declared length, so a reply of
                            // unknown length (-1) or a heartbeat reply yields no body.
                            if (contentLength() > 0 && !tag.isHeartbeat) {
                                requestInfo.body = string()
                            }
                        }
                        await.onSuccess(requestInfo)
                    } catch (e: Exception) {
                        // Failures while reading headers or body become an unknown error instead
                        // of escaping the callback.
                        await.onError(HttpRequestException.unknownFailed(e.message,
                                throwable = e,
                                ip = url,
                                port = port))
                    } finally {
                        // Closing in finally releases the response on both success and error.
                        response.close()
                    }
                }
            })
        }.toTask()
    }
}
