/*
 * OkHttp interceptor that handles gateway body compression in both directions. It always
 * advertises the zstd and gzip response encodings. It can zstd-compress the outgoing body, and
 * otherwise strips the request compress header. After the call, failed responses and heartbeat
 * responses pass through unchanged, apart from a Gw-Code check on heartbeats. Other responses are
 * decompressed according to their Gw-Compress-Type header, using the data processor service, which
 * is looked up lazily and cached.
 */
package com.dc.angry.abstraction.gateway.transmitter.okhttp;

import android.text.TextUtils;

import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IDataProcessorService;
import com.dc.angry.plugin_libs_ksc.interceptor.KSRequestTag;
import com.dc.angry.sdk_client.GatewayProtobuf;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class CompressInterceptor implements Interceptor {
    private IDataProcessorService mDataProcessorService;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        //heartbeat
        KSRequestTag requestTag = request.tag(KSRequestTag.class);

        Request.Builder requestBuilder = request.newBuilder();

        // header() replaces any existing value, so this advertisement always wins over what the
        // caller set.
        requestBuilder.header("Gw-Accept-Compress-Type", "zstd,gzip");

        if (enableCompress() && request.body() != null) {
            requestBuilder.header("Gw-Compress-Type", "zstd");

            // The body is serialised into an in-memory buffer, compressed as a whole, and
            // re-posted with the original content type, so the outgoing method becomes POST.
            try (Buffer buffer = new Buffer()) {
                request.body().writeTo(buffer);

                byte[] request2Byte = buffer.readByteArray();
                //使用产线数据压缩
                byte[] compressByte = getDataProcessorService().compress(GatewayProtobuf.CompressType.ZSTD, request2Byte);

                requestBuilder.post(RequestBody.create(request.body().contentType(), compressByte));
            } catch (Throwable e) {
                // Any compression failure, including runtime errors, is rethrown as an IOException
                // so OkHttp reports it as a normal call failure.
                throw new IOException("gateway compressError: " + e.getMessage(), e);
            }
        } else {
            // 不进行压缩时, 务必清除下gw-compress-type的设置
            requestBuilder.removeHeader("Gw-Compress-Type");
        }

        Response proceed = chain.proceed(requestBuilder.build());

        // Error responses skip both the heartbeat check and decompression and are returned as
        // received.
        if (!proceed.isSuccessful()) {
            return proceed;
        }

        //是否为心跳结果
        if (requestTag != null && requestTag.isHeartbeat()) {
            // 不是traefik gw, 要求必须带上gw-code=xxx  detailCode
            if (!requestTag.isTraefik() && TextUtils.isEmpty(proceed.header("Gw-Code"))) {
                throw new IOException("heartbeat failed, nontraefik gateway missing gw-code.");
            }

            return proceed;
        }

        ResponseBody body = proceed.body();
        if (body == null) {
            return proceed;
        }

        //服务端响应压缩方式
        String compressType = proceed.header("Gw-Compress-Type");

        // With no compress header the response is returned untouched, so the body is treated as
        // plain.
        if (!TextUtils.isEmpty(compressType)) {
            Response.Builder responseBuilder = proceed.newBuilder();
            GatewayProtobuf.CompressType compress;
            // Matching ignores case through Locale.ROOT, so "gzip" and "Gzip" both map to GZIP.
            // Any other name throws before the body is read.
            switch (Objects.requireNonNull(compressType).toUpperCase(Locale.ROOT)) {
                case "GZIP":
                    compress = GatewayProtobuf.CompressType.GZIP;
                    break;
                case "ZSTD":
                    compress = GatewayProtobuf.CompressType.ZSTD;
                    break;
                case "NONE":
                    compress = GatewayProtobuf.CompressType.NONE_COMPRESS;
                    break;
                default:
                    String errorMessage = "gateway compress type: " + compressType + ", is unsupported right now.";

                    throw new IOException(errorMessage);
            }

            try {
                // bytes() reads the whole body into memory. The replacement body is a new
                // in-memory body, so the original response can be closed afterwards.
                byte[] originBytes = body.bytes();
                byte[] decompressBytes = getDataProcessorService().decompress(compress, originBytes);
                responseBuilder.body(ResponseBody.create(body.contentType(), decompressBytes));

                return responseBuilder.build();
            } catch (Throwable e) {
                // The URL is read in its own try so a failure there cannot replace the
                // decompression error being reported.
                String url = "";
                String traceId = proceed.header("trace-id");
                try {
                    url = request.url().url().toString();
                } catch (Exception ignored) {
                }
                throw new IOException("gateway decompressType: " + compress.name() + ", causeBy:\n" + e.getMessage() +
                    "\n url:" + url +
                    "\n traceId:" + traceId, e);
            } finally {
                // Closing runs on success and failure alike; errors from close are swallowed so
                // they never mask the result or the exception.
                try {
                    proceed.close();
                } catch (Throwable ignored) {

                }
            }
        }

        return proceed;
    }

    /**
     * The first call looks the service up; later calls reuse it. If the lookup returns null, it is
     * retried on the next call.
     */
    private IDataProcessorService getDataProcessorService() {
        if (mDataProcessorService == null) {
            mDataProcessorService = ServiceFinderProxy.findService(IDataProcessorService.class);
        }
        return mDataProcessorService;
    }

    private boolean enableCompress(){
        return false;
    }
}
