package com.dc.angry.plugin_m_dc;

public final class R {
    public static final class string {
        public static int app_name = 2131886280;

        private string() {}
    }

    private R() {}
}
