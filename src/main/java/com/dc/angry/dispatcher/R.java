package com.dc.angry.dispatcher;

public final class R {
    private R() {

    }
}
