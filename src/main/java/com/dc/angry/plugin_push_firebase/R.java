package com.dc.angry.plugin_push_firebase;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 0x7f1200c8;

        private string() {}
    }

    public static final class drawable {
        public static int firebase_notification = 0x7f08022d;

        private drawable() {}
    }
}
