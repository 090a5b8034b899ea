package com.dc.angry.plugin_audio_alvivan;

public final class R {
    private R() {
    }
}
