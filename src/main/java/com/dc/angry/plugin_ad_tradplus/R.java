package com.dc.angry.plugin_ad_tradplus;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static int bilibili_network_security_config = 0x7f150000;
    }
}
