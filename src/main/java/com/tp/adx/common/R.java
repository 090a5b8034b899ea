package com.tp.adx.common;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int core_icon_close = 2131231438;
        public static int core_loading = 2131231439;
        public static int tp_icon = 2131231844;
    }

    public static final class id {
        private id() {}
        public static int btn_close = 2131362279;
        public static int tp_drag_buttom = 2131363446;
        public static int tp_layout_info = 2131363498;
        public static int tp_policy_agree_view = 2131363517;
        public static int tp_policy_content_view = 2131363518;
        public static int tp_policy_loading_view = 2131363519;
        public static int tp_policy_reject_view = 2131363520;
        public static int tp_policy_webview_area = 2131363521;
        public static int tp_tips = 2131363526;
        public static int tp_tx_appname = 2131363533;
    }

    public static final class layout {
        private layout() {}
        public static int tp_layout_adinfo = 2131558988;
        public static int tp_layout_consent = 2131558989;
        public static int tp_layout_drap = 2131558990;
        public static int tp_privace_policy_layout = 2131558997;
    }

    public static final class xml  {
        private xml() {}
        public static int tp_network_security_config = 2132082698;
    }

}
