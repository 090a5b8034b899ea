package com.dc.hwsj;

public final class R {
    private R() {}
    public static final class drawable {
        public static int dc_ad_icon = 2131231244;
        public static int firebase_notification = 2131231277;
        private drawable() {}
    }
    public static final class integer {
        public static int com_vk_sdk_AppId = 2131427333;
        private integer() {}
    }
    public static final class layout {
        public static int activity_startup = 2131558432;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131689540;
        public static int ic_launcher_background = 2131689541;
        public static int ic_launcher_foreground = 2131689542;
        private mipmap() {}
    }
    public static final class raw {
        public static int bg2 = 0x7f110003;
        private raw() {}
    }
    public static final class string {
        public static int app_name = 2131886280;
        public static int default_web_client_id = 2131886403;
        public static int facebook_app_id = 2131886427;
        public static int facebook_client_token = 2131886428;
        public static int firebase_database_url = 2131886434;
        public static int game_services_project_id = 2131886437;
        public static int gcm_defaultSenderId = 2131886438;
        public static int google_api_key = 2131886439;
        public static int google_app_id = 2131886440;
        public static int google_crash_reporting_api_key = 2131886441;
        public static int google_storage_bucket = 2131886442;
        public static int project_id = 2131886537;
        private string() {}
    }
    public static final class style {
        public static int WhiteFullscreen = 2131951993;
        private style() {}
    }
}
