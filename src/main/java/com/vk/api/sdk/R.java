package com.vk.api.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 2130968919;
        public static int font = 2130969025;
        public static int fontProviderAuthority = 2130969027;
        public static int fontProviderCerts = 2130969028;
        public static int fontProviderFetchStrategy = 2130969029;
        public static int fontProviderFetchTimeout = 2130969030;
        public static int fontProviderPackage = 2130969031;
        public static int fontProviderQuery = 2130969032;
        public static int fontStyle = 2130969034;
        public static int fontWeight = 2130969036;
        public static int keylines = 2130969057;
        public static int layout_anchor = 2130969064;
        public static int layout_anchorGravity = 2130969065;
        public static int layout_behavior = 2130969066;
        public static int layout_dodgeInsetEdges = 2130969109;
        public static int layout_insetEdge = 2130969118;
        public static int layout_keyline = 2130969119;
        public static int statusBarBackground = 2130969264;

        private attr() {
        }
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100177;
        public static int notification_icon_bg_color = 2131100178;
        public static int notification_material_background_media_default_color = 2131100179;
        public static int primary_text_default_material_dark = 2131100185;
        public static int ripple_material_light = 2131100195;
        public static int secondary_text_default_material_dark = 2131100196;
        public static int secondary_text_default_material_light = 2131100197;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165432;
        public static int compat_button_inset_vertical_material = 2131165433;
        public static int compat_button_padding_horizontal_material = 2131165434;
        public static int compat_button_padding_vertical_material = 2131165435;
        public static int compat_control_corner_material = 2131165436;
        public static int notification_action_icon_size = 2131165734;
        public static int notification_action_text_size = 2131165735;
        public static int notification_big_circle_margin = 2131165736;
        public static int notification_content_margin_start = 2131165737;
        public static int notification_large_icon_height = 2131165738;
        public static int notification_large_icon_width = 2131165739;
        public static int notification_main_column_padding_top = 2131165740;
        public static int notification_media_narrow_margin = 2131165741;
        public static int notification_right_icon_size = 2131165742;
        public static int notification_right_side_padding_top = 2131165743;
        public static int notification_small_icon_background_padding = 2131165744;
        public static int notification_small_icon_size_as_large = 2131165745;
        public static int notification_subtext_size = 2131165746;
        public static int notification_top_pad = 2131165747;
        public static int notification_top_pad_large_text = 2131165748;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231807;
        public static int notification_bg = 2131231808;
        public static int notification_bg_low = 2131231809;
        public static int notification_bg_low_normal = 2131231810;
        public static int notification_bg_low_pressed = 2131231811;
        public static int notification_bg_normal = 2131231812;
        public static int notification_bg_normal_pressed = 2131231813;
        public static int notification_icon_background = 2131231814;
        public static int notification_template_icon_bg = 2131231816;
        public static int notification_template_icon_low_bg = 2131231817;
        public static int notification_tile_bg = 2131231818;
        public static int notify_panel_notification_icon_bg = 2131231819;

        private drawable() {
        }
    }

    public static final class id {
        public static int action0 = 2131361836;
        public static int action_container = 2131361844;
        public static int action_divider = 2131361847;
        public static int action_image = 2131361849;
        public static int action_text = 2131361856;
        public static int actions = 2131361857;
        public static int async = 2131362182;
        public static int blocking = 2131362265;
        public static int bottom = 2131362269;
        public static int cancel_action = 2131362302;
        public static int chronometer = 2131362315;
        public static int end = 2131362614;
        public static int end_padder = 2131362615;
        public static int forever = 2131362654;
        public static int icon = 2131362717;
        public static int icon_group = 2131362719;
        public static int info = 2131362733;
        public static int italic = 2131362951;
        public static int left = 2131363012;
        public static int line1 = 2131363016;
        public static int line3 = 2131363017;
        public static int media_actions = 2131363235;
        public static int none = 2131363259;
        public static int normal = 2131363260;
        public static int notification_background = 2131363261;
        public static int notification_main_column = 2131363262;
        public static int notification_main_column_container = 2131363263;
        public static int progress = 2131363290;
        public static int right = 2131363315;
        public static int right_icon = 2131363316;
        public static int right_side = 2131363318;
        public static int start = 2131363387;
        public static int status_bar_latest_event_content = 2131363393;
        public static int tag_transition_group = 2131363412;
        public static int text = 2131363416;
        public static int text2 = 2131363417;
        public static int time = 2131363423;
        public static int title = 2131363426;
        public static int top = 2131363434;
        public static int webView = 2131363619;

        private id() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427354;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558945;
        public static int notification_action_tombstone = 2131558946;
        public static int notification_media_action = 2131558947;
        public static int notification_media_cancel_action = 2131558948;
        public static int notification_template_big_media = 2131558949;
        public static int notification_template_big_media_custom = 2131558950;
        public static int notification_template_big_media_narrow = 2131558951;
        public static int notification_template_big_media_narrow_custom = 2131558952;
        public static int notification_template_custom_big = 2131558953;
        public static int notification_template_icon_group = 2131558954;
        public static int notification_template_lines_media = 2131558955;
        public static int notification_template_media = 2131558956;
        public static int notification_template_media_custom = 2131558957;
        public static int notification_template_part_chronometer = 2131558958;
        public static int notification_template_part_time = 2131558959;
        public static int vk_webview_auth_dialog = 2131559000;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131886740;
        public static int vk_captcha_hint = 2131886775;
        public static int vk_confirm = 2131886776;
        public static int vk_retry = 2131886777;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131951979;
        public static int TextAppearance_Compat_Notification_Info = 2131951980;
        public static int TextAppearance_Compat_Notification_Info_Media = 2131951981;
        public static int TextAppearance_Compat_Notification_Line2 = 2131951982;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2131951983;
        public static int TextAppearance_Compat_Notification_Media = 2131951984;
        public static int TextAppearance_Compat_Notification_Time = 2131951985;
        public static int TextAppearance_Compat_Notification_Time_Media = 2131951986;
        public static int TextAppearance_Compat_Notification_Title = 2131951987;
        public static int TextAppearance_Compat_Notification_Title_Media = 2131951988;
        public static int VK_Transparent = 2131952029;
        public static int Widget_Compat_NotificationActionContainer = 2131952104;
        public static int Widget_Compat_NotificationActionText = 2131952105;
        public static int Widget_Support_CoordinatorLayout = 2131952106;

        private style() {
        }
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static int CoordinatorLayout_keylines = 0x00000000;
        public static int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static int FontFamily_fontProviderPackage = 0x00000004;
        public static int FontFamily_fontProviderQuery = 0x00000005;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static int[] CoordinatorLayout = {2130969057, 2130969264};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969064, 2130969065, 2130969066, 2130969109, 2130969118, 2130969119};
        public static int[] FontFamily = {2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969025, 2130969034, 2130969035, 2130969036, 2130969363};

        private styleable() {
        }
    }
}
