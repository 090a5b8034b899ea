package com.dc.angry.plugin_servant_aihelper;

public final class R {

    private R() {
    }

    public static final class mipmap {
        public static int loading = 2131689543;

        private mipmap() {
        }
    }

    public static final class id {
        public static int dialog_loading_iv = 2131362339;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_loading = 2131558677;

        private layout() {
        }
    }

    public static final class style {
        public static int NetWorkDialog = 2131951866;

        private style() {
        }
    }
}
