package com.dc.angry.plugin_m_dc_refactor;

public final class R {
    private R() {

    }
}
