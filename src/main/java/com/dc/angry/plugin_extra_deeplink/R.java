package com.dc.angry.plugin_extra_deeplink;

public final class R {
    private R() {
    }
}
