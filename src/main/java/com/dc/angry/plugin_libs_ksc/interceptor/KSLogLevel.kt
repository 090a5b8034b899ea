package com.dc.angry.plugin_libs_ksc.interceptor

enum class KSLogLevel {
    /** Nothing is logged. */
    NONE,

    /** Each call's request and answer lines and headers are logged. */
    FULL
}
