package com.dc.angry.plugin_ad_admob;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int icon_feedback = 0x7f080252;
    }

    public static final class layout {
        private layout() {
        }

        public static int layout_floating = 0x7f0d0120;
    }

    public static final class string {
        private string() {
        }

        public static int floating_clicked = 0x7f120163;
        public static int floating_description = 0x7f120164;
    }
}
