package com.dc.angry.plugin_ls_vk;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131886280;

        private string() {
        }
    }

    public static final class integer {
        public static int com_vk_sdk_AppId = 2131427333;

        private integer() {
        }
    }
}
