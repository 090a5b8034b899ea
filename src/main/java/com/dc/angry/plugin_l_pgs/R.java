package com.dc.angry.plugin_l_pgs;

public final class R {

    private R() { }

    public static final class string {

        public static int app_name = 2131886280;

        public static int game_services_project_id = 2131886437;

        private string() { }

    }
}
