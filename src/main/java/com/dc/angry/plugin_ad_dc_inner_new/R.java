package com.dc.angry.plugin_ad_dc_inner_new;

public final class R {
    private R() {}

    public static final class color {
        
        public static int black = 0x7f060300;
        private color() {}
    }

    public static final class drawable {
        
        public static int dc_ad_voice_close = 0x7f080500;
        
        public static int dc_ad_voice_open = 0x7f080501;
        
        public static int dialog_bg = 0x7f080502;
        private drawable() {}
    }

    public static final class id {
        
        public static int dc_ad_bottom_explain = 0x7f0a0810;
        
        public static int dc_ad_cancel = 0x7f0a0811;
        
        public static int dc_ad_count_down_text = 0x7f0a0812;
        
        public static int dc_ad_game_detail = 0x7f0a0813;
        
        public static int dc_ad_game_icon = 0x7f0a0814;
        
        public static int dc_ad_game_title = 0x7f0a0815;
        
        public static int dc_ad_second_dialog_bg = 0x7f0a0816;
        
        public static int dc_ad_second_dialog_close = 0x7f0a0817;
        
        public static int dc_ad_second_dialog_continue_bg = 0x7f0a0818;
        
        public static int dc_ad_second_dialog_continue_text = 0x7f0a0819;
        
        public static int dc_ad_second_dialog_detail = 0x7f0a081a;
        
        public static int dc_ad_second_dialog_explain = 0x7f0a081b;
        
        public static int dc_ad_surface_view = 0x7f0a081c;
        
        public static int dc_ad_surface_view_bg = 0x7f0a081d;
        
        public static int dc_ad_video_voice = 0x7f0a081e;
        private id() {}
    }

    public static final class layout {
        
        public static int act_ad_dc = 0x7f0d0310;
        
        public static int act_ad_dc_second = 0x7f0d0311;
        private layout() {}
    }

    public static final class string {
        
        public static int AD_TEXT_2 = 0x7f120320;
        
        public static int AD_TEXT_3 = 0x7f120321;
        
        public static int AD_TEXT_4 = 0x7f120322;
        
        public static int AD_TEXT_5 = 0x7f120323;
        
        public static int AD_TEXT_6 = 0x7f120324;
        
        public static int AD_TEXT_7 = 0x7f120325;
        
        public static int AD_TEXT_8 = 0x7f120326;
        private string() {}
    }

    public static final class style {
        
        public static int second_dialog = 0x7f130300;
        private style() {}
    }
}
