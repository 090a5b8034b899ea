package com.dc.angry.plugin_crash_dianchu;

public final class R {
    private R() {
    }
}
