package com.dc.angry.plugin_dc_webview;

public final class R {
    private R() {
    }
}
