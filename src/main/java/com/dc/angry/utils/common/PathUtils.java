package com.dc.angry.utils.common;

import android.text.TextUtils;

public class PathUtils {

    private PathUtils() {
    }

    /**
     * The route as the http transmitter builds it, e.g. ("usercenter", "account/Login") gives
     * "/usercenter/account/Login"; empty parts are left out.
     */
    public static String formatHttpRoute(String servicePath, String httpPath) {
        StringBuilder route = new StringBuilder();
        for (String part : new String[]{servicePath, httpPath}) {
            if (!TextUtils.isEmpty(part)) {
                if (!part.startsWith("/")) {
                    route.append('/');
                }
                route.append(part);
            }
        }
        return route.toString();
    }
}
