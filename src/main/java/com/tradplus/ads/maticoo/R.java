package com.tradplus.ads.maticoo;

public final class R {
    private R() {}

    public static final class bool {
        private bool() {}
        public static int exported_flag = 2131034117;
    }

    public static final class drawable {
        private drawable() {}
        public static int core_icon_close = 2131231438;
        public static int core_loading = 2131231439;
        public static int tp_icon = 2131231844;
        public static int zmaticoo_text_bg_native_close_reason = 2131231885;
    }

    public static final class id {
        private id() {}
        public static int btn_close = 2131362279;
        public static int iv_close_reason_back = 2131362981;
        public static int layout_ad_root = 2131363004;
        public static int layout_video_container = 2131363008;
        public static int layout_webview_container = 2131363009;
        public static int tp_drag_buttom = 2131363446;
        public static int tp_layout_info = 2131363498;
        public static int tp_policy_agree_view = 2131363517;
        public static int tp_policy_content_view = 2131363518;
        public static int tp_policy_loading_view = 2131363519;
        public static int tp_policy_reject_view = 2131363520;
        public static int tp_policy_webview_area = 2131363521;
        public static int tp_tips = 2131363526;
        public static int tp_tx_appname = 2131363533;
        public static int tv_close_not_interested = 2131363563;
        public static int tv_close_title = 2131363564;
    }

    public static final class layout {
        private layout() {}
        public static int tp_layout_adinfo = 2131558988;
        public static int tp_layout_consent = 2131558989;
        public static int tp_layout_drap = 2131558990;
        public static int tp_privace_policy_layout = 2131558997;
        public static int zmaticoo_layout_close_reason_small = 2131559005;
        public static int zmaticoo_layout_closed_small = 2131559006;
    }

    public static final class raw  {
        private raw() {}
        public static int omsdk_v1  = 2131820576;
    }

    public static final class string {
        private string() {}
        public static int zmaticoo_ad_close_reason_not_interested_short = 2131886785;
        public static int zmaticoo_ad_close_reason_title = 2131886786;
        public static int zmaticoo_ad_closed_tip = 2131886787;
    }

    public static final class xml  {
        private xml() {}
        public static int tp_network_security_config = 2132082698;
        public static int zm_network_security_config = 2132082700;
    }

}
