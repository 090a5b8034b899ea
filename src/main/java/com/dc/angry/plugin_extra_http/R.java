package com.dc.angry.plugin_extra_http;

public final class R {
    private R() {
    }
}
