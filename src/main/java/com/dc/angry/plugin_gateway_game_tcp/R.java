package com.dc.angry.plugin_gateway_game_tcp;

public final class R { private R() { } }
