package com.dc.angry.plugin_t_translate;

public final class R {

    private R() {
    }
}
