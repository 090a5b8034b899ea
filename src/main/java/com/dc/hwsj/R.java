package com.dc.hwsj;

public final class R {
    private R() {}

    public static final class drawable {
        
        public static int dc_ad_icon = 0x7f0802de;
        
        public static int firebase_notification = 0x7f080309;
        private drawable() {}
    }

    public static final class integer {
        
        public static int com_vk_sdk_AppId = 0x7f0b0007;
        private integer() {}
    }

    public static final class layout {
        
        public static int activity_startup = 0x7f0d0020;
        private layout() {}
    }

    public static final class mipmap {
        
        public static int ic_launcher = 0x7f0f0049;
        
        public static int ic_launcher_background = 0x7f0f004a;
        
        public static int ic_launcher_foreground = 0x7f0f004b;
        private mipmap() {}
    }

    public static final class raw {
        
        public static int bg2 = 0x7f110003;
        private raw() {}
    }

    public static final class string {
        
        public static int app_name = 0x7f1200f7;
        
        public static int default_web_client_id = 0x7f1201ca;
        
        public static int facebook_app_id = 0x7f1201f4;
        
        public static int facebook_client_token = 0x7f1201f5;
        
        public static int firebase_database_url = 0x7f1201fb;
        
        public static int game_services_project_id = 0x7f1201fe;
        
        public static int gcm_defaultSenderId = 0x7f1201ff;
        
        public static int google_api_key = 0x7f120200;
        
        public static int google_app_id = 0x7f120201;
        
        public static int google_crash_reporting_api_key = 0x7f120202;
        
        public static int google_storage_bucket = 0x7f120203;
        
        public static int project_id = 0x7f120283;
        private string() {}
    }

    public static final class style {
        
        public static int WhiteFullscreen = 0x7f13019e;
        private style() {}
    }
}
