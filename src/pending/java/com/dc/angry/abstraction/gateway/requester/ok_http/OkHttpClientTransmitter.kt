/*
 * Sends gateway requests as HTTPS POSTs through OkHttp and turns the replies into
 * GatewayRespondInfo objects delivered through an ITask. request() first adjusts the compression
 * headers. A Tasker.just step then builds the URL, headers and JSON body, and hookMap enqueues the
 * call. The callback either reports an error or fills in headers and a body, which the lazily
 * found IDataProcessorService may decompress. Health check and ping requests are answered from
 * response headers alone. Instances are cached per ProtocolType, so every caller of one protocol
 * shares one client.
 */
package com.dc.angry.abstraction.gateway.requester.ok_http

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.exception.HttpRequestException
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IDataProcessorService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.log.Agl
import com.dianchu.chaosgateway.MessageProtos

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpClientTransmitter(connectTimeout: Int, requestTimeout: Int) : IOkHttpClientTransmitter {


    companion object {
        /**
         * The first call for a protocol fixes its timeouts. Later calls for that protocol get the
         * cached instance, whatever timeouts they pass.
         */
        private val transmitters = HashMap<ProtocolType, OkHttpClientTransmitter>()
        fun getOkHttpClientTransmitter(protocol: ProtocolType, connectTimeout: Int, requestTimeout: Int): OkHttpClientTransmitter {
            return transmitters[protocol] ?: OkHttpClientTransmitter(connectTimeout, requestTimeout).also {
                transmitters[protocol] = it
            }
        }
    }

    private var mDataProcessorService: IDataProcessorService? = null

    /**
     * Looked up on the first compressed reply and reused after that. The !! assumes the finder
     * returned a service.
     */
    internal fun getDataProcessorService(): IDataProcessorService {
        if (mDataProcessorService == null) {
            mDataProcessorService = ServiceFinderProxy.findService(IDataProcessorService::class.java)
        }
        return mDataProcessorService!!
    }

    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * All values are in milliseconds. requestTimeout bounds the whole call as well as each read
     * and write.
     */
    private var mOkHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        callTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(requestTimeout.toLong(), TimeUnit.MILLISECONDS)
        addInterceptor(SetThreadNameInterceptor())

        if (Agl.isDebugMode()) {
            addInterceptor(OkHttpLogInterceptor())
        }
    }.build().also {
        it.retryOnConnectionFailure()
    }

    override fun request(url: String, port: String, requestInfo: IBaseGatewayService.GatewayRequestInfo): ITask<IBaseGatewayService.GatewayRespondInfo> {

        // Without a body an empty JSON object is sent
        var bodyByte = requestInfo.bodyByte ?: JSONObject().toJSONString().toByteArray()
        // Drops any request-side compression marker and advertises that zstd and gzip replies can
        // be decoded. This changes the caller's own requestInfo.header map, because header refers
        // to the same map.
        requestInfo.header.remove("Gw-Compress-Type")
        val header = requestInfo.header
        header["Gw-Accept-Compress-Type"] = "zstd,gzip"



        return Tasker.just {


            val requestBuilder = Request.Builder()
            val urlBuilder = StringBuilder()
            if (!url.startsWith("https://")) {
                urlBuilder.append("https://")
            }

            urlBuilder.append(url)
            if (!TextUtils.isEmpty(port)) {
                urlBuilder.append(":")
                urlBuilder.append(port)
            }

            // For Traefik HTTP requests the service path is left out, and only httpPath is
            // appended.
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

            requestBuilder.url(urlBuilder.toString())
            // Headers with null or empty values are skipped rather than sent.
            requestInfo.header.forEach { (key: String, value: String?) ->
                if (value.isNullOrEmpty()) {
                    return@forEach
                }
                requestBuilder.addHeader(key, value)
            }

            val requestBody = bodyByte.let {
                it.toRequestBody(JSON_MEDIA_TYPE)
            }
            // Every request is a POST, even when the body is only the empty JSON object.
            val httpRequest = requestBuilder.post(requestBody).build()
            httpRequest
        }.hookMap { httpRequest, await: IAwait<IBaseGatewayService.GatewayRespondInfo> ->
            mOkHttpClient.newCall(httpRequest)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        await.onError(HttpRequestException.okhttpFailed(e.message, e, url, port))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val isSuccessful = response.isSuccessful
                        // Non-2xx replies are closed without reading the body and are reported
                        // with the HTTP status message.
                        if (!isSuccessful) {
                            response.close()
                            await.onError(HttpRequestException.okhttpFailed(response.message, null, url, port))
                            return
                        }

                        try {


                            val headers = response.headers
                            val gatewayRespondInfo = IBaseGatewayService.GatewayRespondInfo()

                            // Health checks and pings only need a gateway code header, the body is ignored
                            if ("healthcheck" == requestInfo.servicePath || "ping" == requestInfo.httpPath) {
                                // Closed right away because this branch never reads the body.
                                response.close()

                                // Traefik HTTP probes succeed on any 2xx reply without looking for
                                // a gateway code.
                                val noOtherDoThing = requestInfo.isTraefikAndHttpRequest
                                if (noOtherDoThing) {
                                    await.onSuccess(gatewayRespondInfo)
                                    return
                                }


                                var hasGatewayCode = false

                                if (!TextUtils.isEmpty(response.header("Gw-Code"))) {
                                    hasGatewayCode = true
                                }

                                if (!TextUtils.isEmpty(response.header("gw-code"))) {
                                    hasGatewayCode = true
                                }

                                // The probe succeeds with an empty respond info only if the
                                // gateway returned a code header; otherwise it is reported as a
                                // failure.
                                if (hasGatewayCode) {
                                    await.onSuccess(gatewayRespondInfo)
                                    return
                                } else {
                                    await.onError(HttpRequestException.okhttpFailed("response header not found key: gw-code", null, url, port))
                                    return
                                }
                            }


                            // Copies every response header. When a name repeats, headers[it] keeps
                            // only the last value.
                            headers.names().forEach {
                                gatewayRespondInfo.header[it] = headers[it]
                            }

                            // With no Gw-Compress-Type header, the body is read as plain text and
                            // returned directly. Otherwise the value is matched
                            // case-insensitively, so gzip becomes GZIP, and an unknown value maps
                            // to null.
                            val compressType = if (TextUtils.isEmpty(response.header("Gw-Compress-Type"))) {
                                val responseBody = response.body
                                gatewayRespondInfo.body = responseBody?.string()
                                await.onSuccess(gatewayRespondInfo)
                                return
                            } else {
                                when (response.header("Gw-Compress-Type")?.uppercase(Locale.ROOT)) {
                                    "ZSTD" -> MessageProtos.CompressType.ZSTD
                                    "NONE" -> MessageProtos.CompressType.NONE_COMPRESS
                                    "GZIP" -> MessageProtos.CompressType.GZIP
                                    else -> null
                                }
                            }
                            if (compressType != null) {
                                // Reads the whole body as bytes, decompresses it through the data
                                // processor service and decodes it as UTF-8. A null body leaves
                                // body unset.
                                response.body?.bytes()?.let {
                                    gatewayRespondInfo.body = String(getDataProcessorService().decompress(compressType, it), Charsets.UTF_8)
                                }
                                if (compressType.name == "GZIP"){
                                    Agl.i("OkHttp: <-- gw-compress-type:%s; responseBody :%s",compressType, gatewayRespondInfo.body)
                                }
                            } else {
                                // An unknown compression type is thrown here. The catch below then
                                // reports it as an unknown failure that lists the received
                                // headers.
                                throw UnsupportedOperationException("Compression method not defined (OkHttpClientTransmitter.request(...)): ${response.header("Gw-Compress-Type")} -header: {\n${gatewayRespondInfo.header.entries.joinToString(", \n") { "\"${it.key}\":\"${it.value}\"" }}\n}")
                            }
                            await.onSuccess(gatewayRespondInfo)
                        } catch (ex: Exception) {
                            // Exceptions from reading, decompressing or an unsupported type reach
                            // the await as an error instead of escaping the callback.
                            await.onError(HttpRequestException.unknownFailed(ex.message, ex, url, port))
                            return
                        }
                    }
                })
        }.toTask()
    }
}
