package com.dc.angry.plugin_ad_dc;

public final class R {
    private R() {
    }
}
