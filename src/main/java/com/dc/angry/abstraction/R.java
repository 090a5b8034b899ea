package com.dc.angry.abstraction;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int dc_dialog_common_tips_bg = 0x7f0a01ea;
        public static int dc_dialog_common_tips_content = 0x7f0a01eb;
        public static int dc_dialog_common_tips_left = 0x7f0a01ec;
        public static int dc_dialog_common_tips_right = 0x7f0a01ed;
        public static int dc_dialog_common_tips_single = 0x7f0a01ee;
        public static int dc_dialog_common_tips_switch = 0x7f0a01ef;
        public static int dc_dialog_common_tips_title = 0x7f0a01f0;
    }

    public static final class layout {
        private layout() {
        }

        public static int dc_dialog_common_big_tips = 0x7f0d00ff;
        public static int dc_dialog_common_mid_tips = 0x7f0d0100;
        public static int dc_dialog_common_small_tips = 0x7f0d0101;
    }
}
