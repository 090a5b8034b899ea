// Stand-in for the Adjust SDK's OAID plugin (outside SDK, not served): keeps the OAID that its caller read, for the sessions that onCreate starts.
package com.adjust.sdk.oaid;

public class AdjustOaid {
    private static String oaid;

    public static synchronized void readOaid(String oaid) {
        AdjustOaid.oaid = oaid;
    }

    public static synchronized String oaid() {
        return oaid;
    }
}
