package com.dc.angry.plugin_ad_dc_inner;

public final class R {
    private R() {}

    public static final class id {
        
        public static int btn_close = 0x7f0a0800;
        
        public static int progress_video = 0x7f0a0801;
        
        public static int videoview = 0x7f0a0802;
        private id() {}
    }

    public static final class layout {
        
        public static int layout_ad = 0x7f0d0300;
        private layout() {}
    }

    public static final class string {
        
        public static int download_failed = 0x7f120310;
        private string() {}
    }
}
