/*
 * Reports whether the device is online and labels the active connection as Wi-Fi or a mobile
 * generation, using the ConnectivityManager from the context held by the NetworkManager singleton.
 * Both public methods catch any exception, log it at debug level, and fall back to a negative
 * answer, either false or "NONE". getNetworkType() settles Wi-Fi itself and passes every other
 * connection's subtype to the private overload.
 */
package belrinix;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;
import com.zeus.gmc.sdk.mobileads.columbus.util.network.manager.NetworkManager;

public class NetworkUtils2 {
    private static final String TAG = "NetworkUtils";


    private NetworkUtils2() {
    }

    public static boolean isConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkManager.getInstance().getContext().getSystemService("connectivity");
            // getSystemService can return null, so a missing service is read as offline instead of
            // failing later.
            if (connectivityManager == null) {
                return false;
            }
            // Below API 23 getActiveNetwork is unavailable, so this branch scans every NetworkInfo
            // and accepts the first one that is both connected and available.
            if (Build.VERSION.SDK_INT < 23) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED && networkInfo.isAvailable()) {
                        return true;
                    }
                }
                // An empty array, or no entry that qualifies, means offline.
                return false;
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // With no active network, or no capabilities for it, the device counts as offline.
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return false;
            }
            // 12 = NET_CAPABILITY_INTERNET
            return networkCapabilities.hasCapability(12);
        } catch (Exception e) {
            // Any failure, including a NetworkManager with no context, is logged and treated as
            // offline.
            MLog.d(TAG, "", e);
            return false;
        }
    }

    public static String getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkManager.getInstance().getContext().getSystemService("connectivity");
            if (connectivityManager == null) {
                return "NONE";
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "NONE";
            }
            // 1 = TYPE_WIFI
            if (activeNetworkInfo.getType() == 1) {
                return "WIFI";
            }
            // Every connection type other than Wi-Fi goes through the subtype mapping. For
            // example, subtype 13 yields "MN4G" and an unlisted subtype yields "NONE".
            return getNetworkType(activeNetworkInfo.getSubtype());
        } catch (Exception e) {
            MLog.d(TAG, "", e);
            return "NONE";
        }
    }

    // Maps a TelephonyManager network subtype to its mobile generation.
    private static String getNetworkType(int i) {
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "MN2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "MN3G";
            case 13:
            case 18:
            case 19:
                return "MN4G";
            case 20:
                return "MN5G";
            default:
                // Unknown subtype codes return the same "NONE" that means no connection, so
                // callers cannot tell the two apart.
                return "NONE";
        }
    }
}
