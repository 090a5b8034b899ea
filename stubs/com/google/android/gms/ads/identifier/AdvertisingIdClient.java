// Stand-in for the Play services advertising id client (outside SDK, not served): Play services are missing, so no id can be had.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public AdvertisingIdClient(Context context) {
    }

    public Info getInfo() throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new AdvertisingIdClient(context).getInfo();
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
