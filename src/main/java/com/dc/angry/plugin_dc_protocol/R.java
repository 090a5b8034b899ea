package com.dc.angry.plugin_dc_protocol;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int dc_dialog_age_confirm = 0x7f0d00fd;

        public static int dc_dialog_base_protocol = 0x7f0d00fe;

        public static int dc_dialog_mainland_privacy_policy = 0x7f0d0102;

        public static int dc_dialog_mainland_protocol_home = 0x7f0d0103;

        public static int dc_dialog_mainland_user_agreement = 0x7f0d0104;

        public static int dc_dialog_openbidding = 0x7f0d0105;

        public static int dc_dialog_oversea_protocol_home = 0x7f0d0106;

        public static int dc_dialog_oversea_sepcial = 0x7f0d0c00;

        public static int dc_dialog_privacy_policy = 0x7f0d0107;

        public static int dc_dialog_reconfirm = 0x7f0d0108;

        public static int dc_dialog_user_agreement = 0x7f0d010a;

        private layout() {
        }
    }

    public static final class id {
        public static int dc_dialog_age_back_bg = 0x7f0a01da;

        public static int dc_dialog_age_confirm = 0x7f0a01db;

        public static int dc_dialog_age_content = 0x7f0a01dc;

        public static int dc_dialog_age_mid_one = 0x7f0a01dd;

        public static int dc_dialog_age_mid_one_left = 0x7f0a01de;

        public static int dc_dialog_age_mid_one_right = 0x7f0a01df;

        public static int dc_dialog_age_mid_two = 0x7f0a01e0;

        public static int dc_dialog_age_mid_two_left = 0x7f0a01e1;

        public static int dc_dialog_age_mid_two_right = 0x7f0a01e2;

        public static int dc_dialog_age_title = 0x7f0a01e3;

        public static int dc_dialog_base_protocol_back = 0x7f0a01e4;

        public static int dc_dialog_base_protocol_content = 0x7f0a01e5;

        public static int dc_dialog_base_protocol_scroll_view = 0x7f0a01e6;

        public static int dc_dialog_base_protocol_status = 0x7f0a01e7;

        public static int dc_dialog_base_protocol_tips = 0x7f0a01e8;

        public static int dc_dialog_base_protocol_title = 0x7f0a01e9;

        public static int dc_dialog_mainland_privacy_back = 0x7f0a01f1;

        public static int dc_dialog_mainland_privacy_content = 0x7f0a01f2;

        public static int dc_dialog_mainland_privacy_scroll_view = 0x7f0a01f3;

        public static int dc_dialog_mainland_privacy_status = 0x7f0a01f4;

        public static int dc_dialog_mainland_privacy_tips = 0x7f0a01f5;

        public static int dc_dialog_mainland_privacy_title = 0x7f0a01f6;

        public static int dc_dialog_mainland_user_back = 0x7f0a01f7;

        public static int dc_dialog_mainland_user_content = 0x7f0a01f8;

        public static int dc_dialog_mainland_user_scroll_view = 0x7f0a01f9;

        public static int dc_dialog_mainland_user_status = 0x7f0a01fa;

        public static int dc_dialog_mainland_user_tips = 0x7f0a01fb;

        public static int dc_dialog_mainland_user_title = 0x7f0a01fc;

        public static int dc_dialog_openbidding_agree = 0x7f0a01fd;

        public static int dc_dialog_openbidding_back_bg = 0x7f0a01fe;

        public static int dc_dialog_openbidding_content = 0x7f0a01ff;

        public static int dc_dialog_openbidding_reject = 0x7f0a0200;

        public static int dc_dialog_openbidding_title = 0x7f0a0201;

        public static int dc_dialog_oversea_sepcial_agree = 0x7f0a0c00;

        public static int dc_dialog_oversea_sepcial_bottom_tv = 0x7f0a0c01;

        public static int dc_dialog_oversea_sepcial_cb1 = 0x7f0a0c02;

        public static int dc_dialog_oversea_sepcial_cb2 = 0x7f0a0c03;

        public static int dc_dialog_oversea_sepcial_cb3 = 0x7f0a0c04;

        public static int dc_dialog_oversea_sepcial_content1 = 0x7f0a0c05;

        public static int dc_dialog_oversea_sepcial_content2 = 0x7f0a0c06;

        public static int dc_dialog_oversea_sepcial_content3 = 0x7f0a0c07;

        public static int dc_dialog_oversea_sepcial_reject = 0x7f0a0c08;

        public static int dc_dialog_privacy_back = 0x7f0a0202;

        public static int dc_dialog_privacy_status = 0x7f0a0203;

        public static int dc_dialog_privacy_tips = 0x7f0a0204;

        public static int dc_dialog_privacy_title = 0x7f0a0205;

        public static int dc_dialog_privacy_webview = 0x7f0a0206;

        public static int dc_dialog_protocol_home_agree = 0x7f0a0207;

        public static int dc_dialog_protocol_home_back_bg = 0x7f0a0208;

        public static int dc_dialog_protocol_home_content = 0x7f0a0209;

        public static int dc_dialog_protocol_home_reject = 0x7f0a020a;

        public static int dc_dialog_protocol_home_title = 0x7f0a020b;

        public static int dc_dialog_reconfirm_back_bg = 0x7f0a020c;

        public static int dc_dialog_reconfirm_cancel = 0x7f0a020d;

        public static int dc_dialog_reconfirm_ok = 0x7f0a020e;

        public static int dc_dialog_reconfirm_title = 0x7f0a020f;

        public static int dc_dialog_user_agreement_back = 0x7f0a0210;

        public static int dc_dialog_user_agreement_status = 0x7f0a0211;

        public static int dc_dialog_user_agreement_tips = 0x7f0a0212;

        public static int dc_dialog_user_agreement_title = 0x7f0a0213;

        public static int dc_dialog_user_agreement_webview = 0x7f0a0214;

        public static int frag_user_agreement_content = 0x7f0a0279;

        private id() {
        }
    }

    public static final class string {
        public static int dc_protocol_special_home_content1 = 0x7f120c00;

        public static int dc_protocol_special_home_content2 = 0x7f120c01;

        public static int dc_protocol_special_home_content3 = 0x7f120c02;

        public static int dc_protocol_special_home_content4 = 0x7f120c03;

        public static int dc_protocol_special_home_tips = 0x7f120c04;

        private string() {
        }
    }
}
