/*
 * Logs each gateway HTTP call only when logLevel is FULL, and passes calls through untouched at
 * NONE. Only the request line, answer code, elapsed time and both header sets are written, never
 * bodies.
 */
package com.dc.angry.plugin_libs_ksc.interceptor

import com.dc.angry.utils.log.Agl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the gateway's HTTP calls at logLevel.
 */
class KSLogInterceptor : Interceptor {

    var logLevel: KSLogLevel = KSLogLevel.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (logLevel == KSLogLevel.NONE) {
            return chain.proceed(request)
        }
        Agl.d("OkHttp: --> %s %s\n%s", request.method, request.url, request.headers)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Integer division, so 2_500_000 ns elapsed is logged as 2ms.
        Agl.d("OkHttp: <-- %d %s (%dms)\n%s", response.code, request.url,
            (System.nanoTime() - start) / 1_000_000, response.headers)
        return response
    }
}
