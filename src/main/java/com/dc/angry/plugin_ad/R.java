package com.dc.angry.plugin_ad;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ad_dialog_age_seekbar = 2131099817;
        public static int ad_dialog_link = 2131099818;
        public static int ad_dialog_link_background = 2131099819;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_selector_rounded_button = 2131230812;
        public static int ad_shape_rounded_dialog = 2131230813;

        private drawable() {
        }
    }

    public static final class id {
        public static int agreeButton = 2131361875;
        public static int contentTextView = 2131362234;
        public static int dividerView = 2131362363;
        public static int rejectButton = 2131362911;
        public static int titleTextView = 2131363043;

        private id() {
        }
    }

    public static final class layout {
        public static int ad_dialog_select_consent = 2131558433;

        private layout() {
        }
    }

    public static final class string {
        public static int ad_dialog_personalized_agree = 2131886142;
        public static int ad_dialog_personalized_content_first = 2131886143;
        public static int ad_dialog_personalized_content_second = 2131886144;
        public static int ad_dialog_personalized_reject = 2131886145;
        public static int ad_dialog_personalized_title = 2131886146;
        public static int ad_dialog_privacy_match = 2131886147;

        private string() {
        }
    }
}
