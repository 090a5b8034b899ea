package com.dc.angry.plugin_m_adjust;

public final class R {

    private R() {
    }
}
