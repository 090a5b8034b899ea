package com.dc.angry.plugin_extra_log;

public final class R { private R() {}}
