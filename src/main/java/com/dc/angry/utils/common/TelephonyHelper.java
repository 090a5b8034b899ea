/*
 * Reads carrier and SIM identifiers from the TelephonyManager of the given activity. Every getter
 * passes its query to safe. safe turns a missing manager, a null value or any thrown exception,
 * such as a SecurityException, into an empty string.
 */
package com.dc.angry.utils.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Carrier and SIM facts. Each getter gives "" when the system has no answer or refuses it for
 * want of a permission.
 */
public class TelephonyHelper {

    private final TelephonyManager tm;

    public TelephonyHelper(Activity activity) {
        tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Works like a supplier that is allowed to throw, so each lambda can call methods that throw
     * without catching.
     */
    private interface Read {
        String read() throws Exception;
    }

    private String safe(Read read) {
        if (tm == null) {
            return "";
        }
        try {
            String value = read.read();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MCC+MNC of the network, else of the SIM.
     */
    public String getOperatorCode() {
        String code = safe(() -> tm.getNetworkOperator());
        // An empty network code, for example when there is no service, falls back to the code
        // stored on the SIM.
        return TextUtils.isEmpty(code) ? safe(() -> tm.getSimOperator()) : code;
    }

    public String getOperatorName() {
        String name = safe(() -> tm.getSimOperatorName());
        // Names take the opposite order to codes: the SIM's name comes first, and the network's
        // name is the fallback.
        return TextUtils.isEmpty(name) ? safe(() -> tm.getNetworkOperatorName()) : name;
    }

    @SuppressWarnings("deprecation")
    public String getSerialNumber() {
        // Without the required permission, getSerial throws and safe gives "". A null manager also
        // gives "", even though this value does not come from the manager.
        return safe(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
    }

    public String getSimSerialNumber() {
        return safe(() -> tm.getSimSerialNumber());
    }

    public String getSubscribeId() {
        return safe(() -> tm.getSubscriberId());
    }
}
