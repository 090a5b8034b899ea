package com.dc.plugin_extra_antiaddiction;

public final class R {
    private R() {}

    public static final class string {
        
        public static int str_order_forbit = 0x7f120300;
        
        public static int str_order_limit = 0x7f120301;
        
        public static int str_outtime = 0x7f120302;
        
        public static int str_unweekend = 0x7f120303;
        
        public static int str_verification_content_time = 0x7f120304;
        private string() {}
    }
}
