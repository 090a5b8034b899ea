package com.dc.angry.plugin_lsm_facebook;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131886280;
        public static int facebook_app_id = 2131886427;
        public static int facebook_client_token = 2131886428;

        private string() {
        }
    }
}
