package com.dc.angryframework.zstdwrap;

public final class R {
    private R() {}

    public static final class string {
        
        public static int app_name = 0x7f1200f7;
        private string() {}
    }
}
