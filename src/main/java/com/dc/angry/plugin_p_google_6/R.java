package com.dc.angry.plugin_p_google_6;

public final class R {

    private R(){}
}
