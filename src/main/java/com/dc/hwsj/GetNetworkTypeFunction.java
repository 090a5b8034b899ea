/*
 * Each call reads the current state afresh from the Corona activity's ConnectivityManager; nothing
 * is cached. Only for mobile data is the radio subtype mapped to a generation.
 */
package com.dc.hwsj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "getNetworkType()": returns the active network as "WIFI", "2G", "3G", "4G" or "5G", "NONE"
 * when there is no connection and "UNKNOWN" for any other kind.
 */
public class GetNetworkTypeFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        L.pushString(getNetworkType());
        // One value, the type string, is left on the Lua stack.
        return 1;
    }

    @Override
    public String getName() {
        return "getNetworkType";
    }

    private String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) CoronaEnvironment.getCoronaActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and one that isn't connected both give NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any type other than Wi-Fi and mobile gives UNKNOWN without its subtype being looked at.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Subtypes are grouped by generation: an LTE link answers 4G and an HSPA+ (HSPAP) link 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Subtypes not listed above, NETWORK_TYPE_UNKNOWN among them, give UNKNOWN.
            default:
                return "UNKNOWN";
        }
    }
}
