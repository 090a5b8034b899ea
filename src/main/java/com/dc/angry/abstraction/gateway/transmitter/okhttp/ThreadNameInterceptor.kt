package com.dc.angry.abstraction.gateway.transmitter.okhttp

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the thread that runs a gateway call after the call's path while it runs, so a thread dump
 * tells which request a thread is waiting on.
 */
class ThreadNameInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val thread = Thread.currentThread()
        val name = thread.name
        thread.name = "gateway ${chain.request().url.encodedPath}"
        try {
            return chain.proceed(chain.request())
        } finally {
            thread.name = name
        }
    }
}
