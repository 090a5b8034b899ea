package com.dc.angry.api;

/**
 * 整个SDK的资源文件统一扫描生成相应的常量类

 */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int anim_pop_enter = 2130771998;
        public static int anim_pop_in_right = 2130771999;
        public static int anim_window_in_right = 2130772000;
        public static int anim_window_out_right = 2130772001;
    }

    public static final class color {
        private color() {
        }

        public static int dc_background_color = 2131099946;
        public static int dc_banner_tips_color = 2131099947;
        public static int dc_captcha_color = 2131099948;
        public static int dc_color_FFFFFF = 2131099949;
        public static int dc_color_f1f1f1 = 2131099950;
        public static int dc_input_hint_color = 2131099951;
        public static int dc_input_text_color = 2131099952;
        public static int dc_main_button_text_color = 2131099953;
        public static int dc_main_color = 2131099954;
        public static int dc_normal_text_color = 2131099955;
        public static int dc_protocol_highlight_color = 2131099956;
        public static int dc_sub_button_text_color = 2131099957;
        public static int dc_text_pre = 2131099958;
        public static int dc_tips_background_color = 2131099959;
        public static int dc_tips_text_color = 2131099960;
        public static int dc_title_color = 2131099961;
        public static int dc_transparent = 2131099962;
        public static int dc_user_center_main_color = 2131099963;
        public static int dc_user_center_sub_color = 2131099964;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_select_trans = 2131231032;
        public static int bg_select_white = 2131231033;
        public static int dc_bg_account_info = 2131231250;
        public static int dc_bg_btn_main = 2131231251;
        public static int dc_bg_btn_main_enable = 2131231252;
        public static int dc_bg_select_check_icon = 2131231253;
        public static int dc_bg_select_main_long_btn = 2131231254;
        public static int dc_bg_select_main_long_btn1 = 2131231255;
        public static int dc_bg_select_main_short_btn = 2131231256;
        public static int dc_bg_select_sub_btn = 2131231257;
        public static int dc_bg_select_text_click = 2131231258;
        public static int dc_bg_stroke_main = 2131231259;
        public static int dc_bg_tost = 2131231260;
    }

    public static final class layout {
        private layout() {
        }

        public static int dc_dialog_transparent = 2131558665;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int dc_bg_account_info = 2131689472;
        public static int dc_bg_account_infos = 2131689473;
        public static int dc_bg_input = 2131689474;
        public static int dc_bg_login_big_interior = 2131689475;
        public static int dc_bg_login_big_outside = 2131689476;
        public static int dc_bg_login_mid_interior = 2131689477;
        public static int dc_bg_login_mid_outside = 2131689478;
        public static int dc_bg_login_s_interior = 2131689479;
        public static int dc_bg_login_s_outside = 2131689480;
        public static int dc_bg_main_long_button = 2131689481;
        public static int dc_bg_main_long_button_pre = 2131689482;
        public static int dc_bg_main_short_button = 2131689483;
        public static int dc_bg_main_short_pre_button = 2131689484;
        public static int dc_bg_sub_button = 2131689485;
        public static int dc_bg_sub_button_pre = 2131689486;
        public static int dc_box_nomol = 2131689487;
        public static int dc_box_select = 2131689488;
        public static int dc_float_ball = 2131689489;
        public static int dc_icon_add = 2131689490;
        public static int dc_icon_back = 2131689491;
        public static int dc_icon_captcha = 2131689492;
        public static int dc_icon_close = 2131689493;
        public static int dc_icon_delete = 2131689494;
        public static int dc_icon_down = 2131689495;
        public static int dc_icon_email = 2131689496;
        public static int dc_icon_email_tips = 2131689497;
        public static int dc_icon_help = 2131689498;
        public static int dc_icon_id_name = 2131689499;
        public static int dc_icon_id_num = 2131689500;
        public static int dc_icon_invisible = 2131689501;
        public static int dc_icon_password = 2131689502;
        public static int dc_icon_paswd = 2131689503;
        public static int dc_icon_phone = 2131689504;
        public static int dc_icon_tag = 2131689505;
        public static int dc_icon_time = 2131689506;
        public static int dc_icon_ui_close = 2131689507;
        public static int dc_icon_up = 2131689508;
        public static int dc_icon_username = 2131689509;
        public static int dc_icon_visible = 2131689510;
        public static int dc_login_account = 2131689511;
        public static int dc_login_email = 2131689512;
        public static int dc_login_facebook = 2131689513;
        public static int dc_login_google = 2131689514;
        public static int dc_login_mobie = 2131689515;
        public static int dc_login_pgs = 2131689516;
        public static int dc_login_qq = 2131689517;
        public static int dc_login_quick = 2131689518;
        public static int dc_login_twitter = 2131689519;
        public static int dc_login_vk = 2131689520;
        public static int dc_login_wechat = 2131689521;
        public static int dc_login_weibo = 2131689522;
        public static int dc_logo = 2131689523;
        public static int dc_loign_huawei = 2131689524;
        public static int dc_pay_alipay = 2131689525;
        public static int dc_user_account = 2131689526;
        public static int dc_user_agreement = 2131689527;
        public static int dc_user_bind = 2131689528;
        public static int dc_user_consumption_order = 2131689529;
        public static int dc_user_delete = 2131689530;
        public static int dc_user_email = 2131689531;
        public static int dc_user_exit_login = 2131689532;
        public static int dc_user_help = 2131689533;
        public static int dc_user_idcard = 2131689534;
        public static int dc_user_more = 2131689535;
        public static int dc_user_password = 2131689536;
        public static int dc_user_phone = 2131689537;
        public static int dc_user_secrecy = 2131689538;
        public static int dc_user_social = 2131689539;
    }

    public static final class string {
        private string() {
        }

        public static int a_sdk_age_confirm_content = 2131886082;
        public static int a_sdk_age_confirm_content_age = 2131886083;
        public static int a_sdk_age_confirm_content_reward = 2131886084;
        public static int a_sdk_age_confirm_select_over = 2131886085;
        public static int a_sdk_age_confirm_select_under = 2131886086;
        public static int a_sdk_agreement_and_privacy_content = 2131886087;
        public static int a_sdk_agreement_and_privacy_content1 = 2131886088;
        public static int a_sdk_agreement_and_privacy_content_mainland = 2131886089;
        public static int a_sdk_agreement_and_privacy_update_content = 2131886090;
        public static int a_sdk_agreement_and_privacy_update_content1 = 2131886091;
        public static int a_sdk_agreement_and_privacy_update_content_mainland = 2131886092;
        public static int a_sdk_cancel = 2131886093;
        public static int a_sdk_cancel_mainland = 2131886094;
        public static int a_sdk_common_agree = 2131886095;
        public static int a_sdk_common_agree_mainland = 2131886096;
        public static int a_sdk_common_confirm = 2131886097;
        public static int a_sdk_common_confirm_mainland = 2131886098;
        public static int a_sdk_common_reject = 2131886099;
        public static int a_sdk_common_reject_again = 2131886100;
        public static int a_sdk_common_reject_mainland = 2131886101;
        public static int a_sdk_payer_party_list = 2131886102;
        public static int a_sdk_personalized_advertising_content = 2131886103;
        public static int a_sdk_personalized_advertising_title = 2131886104;
        public static int a_sdk_privacy_click = 2131886105;
        public static int a_sdk_privacy_policy = 2131886106;
        public static int a_sdk_privacy_policy_match = 2131886107;
        public static int a_sdk_privacy_policy_match_mainland = 2131886108;
        public static int a_sdk_third_party_list = 2131886109;
        public static int a_sdk_third_party_list_match = 2131886110;
        public static int a_sdk_user_agreement = 2131886111;
        public static int a_sdk_user_agreement_match = 2131886112;
        public static int a_sdk_user_agreement_match_mainland = 2131886113;
        public static int dc_agreement_and_privacy_tips = 2131886392;
        public static int dc_bind_social_title = 2131886393;
        public static int dc_common_question = 2131886394;
        public static int dc_dialog_cancel_tips = 2131886395;
        public static int dc_dialog_cancel_tips_mainland = 2131886396;
        public static int dc_dialog_protocol_title = 2131886397;
        public static int dc_protocol_third_server_error = 2131886398;
        public static int dc_user_center_social_manager = 2131886399;
        public static int dc_user_center_social_tips1 = 2131886400;
    }

    public static final class style {
        private style() {
        }

        public static int DcDialogHalfTransparent = 2131951818;
        public static int DcDialogTransparent = 2131951819;
        public static int dc_bg_inner_big = 2131952120;
        public static int dc_bg_inner_mid = 2131952121;
        public static int dc_bg_inner_small = 2131952122;
        public static int dc_bg_out_big = 2131952123;
        public static int dc_bg_out_mid = 2131952124;
        public static int dc_bg_out_small = 2131952125;
        public static int dc_comm_btn = 2131952126;
        public static int dc_edit_text = 2131952127;
        public static int dc_edit_text_w_h = 2131952128;
        public static int dc_text_tips = 2131952129;
        public static int dc_text_title = 2131952130;
        public static int dialog_anim_style = 2131952131;
        public static int popwin_anim_style = 2131952154;
    }
}
