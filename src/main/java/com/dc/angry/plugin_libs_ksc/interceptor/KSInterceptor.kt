package com.dc.angry.plugin_libs_ksc.interceptor

import com.dc.angry.plugin_libs_ksc.KSNetMeta
import com.dc.angry.plugin_libs_ksc.KSecureValidation
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import java.io.IOException

/**
 * Runs a request body that asks for chacha20 (header Gw-Encrypt-Type) through
 * KSecureValidation.flip, and likewise an answer body that says it is chacha20. The counter that
 * travels with a ciphertext goes in the header Gw-Encrypt-Ct. A failed flip fails the call.
 */
class KSInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val body = request.body
        if (isChacha20(request.header(ENCRYPT_TYPE)) && body != null) {
            val plain = Buffer().also { body.writeTo(it) }.readByteArray()
            val meta = flip(KSNetMeta(plain))
            request = request.newBuilder()
                .header(ENCRYPT_COUNTER, meta.ct.toString())
                .method(request.method, meta.dt.toRequestBody(body.contentType()))
                .build()
        }
        val response = chain.proceed(request)
        val responseBody = response.body
        if (!isChacha20(response.header(ENCRYPT_TYPE)) || responseBody == null) {
            return response
        }
        val counter = response.header(ENCRYPT_COUNTER)?.toLongOrNull() ?: 0L
        val meta = flip(KSNetMeta(responseBody.bytes(), counter))
        return response.newBuilder().body(meta.dt.toResponseBody(responseBody.contentType())).build()
    }

    private fun isChacha20(type: String?) = "chacha20".equals(type, ignoreCase = true)

    private fun flip(meta: KSNetMeta): KSNetMeta {
        KSecureValidation.GET().flip(meta)
        if (meta.state != 0) {
            throw IOException("ksc chacha20 error, code:" + meta.state)
        }
        return meta
    }

    companion object {
        private const val ENCRYPT_TYPE = "Gw-Encrypt-Type"
        private const val ENCRYPT_COUNTER = "Gw-Encrypt-Ct"
    }
}
