/*
 * Picks and runs the AdMob parser for one ad. parseAd turns the TradPlus format into a format name
 * with getAdFormat and builds a class name from that name plus a fixed adapter version. It creates
 * the class through ReflectiveFactory and hands it the adapter and the running AdMob SDK version.
 * Formats without a listed case get no parser, and the ad is skipped.
 */
package com.elrolix.guard.sdk.ad.a;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.elrolix.guard.sdk.ClientOpenHelper;
import com.elrolix.guard.sdk.ad.BaseAdParser;
import com.elrolix.guard.sdk.reflect.ReflectiveFactory;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

public class AdmobAdParser extends ClientOpenHelper {
    /**
     * Joins the three parts with dots: major 21, minor 4 and micro 0 give "21.4.0".
     */
    private static String getVersion() {
        VersionInfo info = MobileAds.getVersion();

        String admobSdkVersion = info.getMajorVersion() + "." + info.getMinorVersion() + "." + info.getMicroVersion();

        return admobSdkVersion;
    }

    /**
     * Builds the parser class name from the format. For example "Banner" gives Banner_Admob_21_4_0
     * in package com.elrolix.guard.sdk.ad.a.banner. Formats outside the five listed, or a failed
     * creation, give null.
     */
    private static BaseAdParser createParser(String format) {
        BaseAdParser adParser = null;

        String object = "";
        String action = "";
        String clazz = "";
        String adapterVersion = "";
        String symbol = "";

        String sdkVersion = getVersion();
        String adFormat = getAdFormat(format);
        // The package comes from this class, plus the lower-cased format. For example,
        // "Interstitial" gives com.elrolix.guard.sdk.ad.a.interstitial.
        String fullClassPrefix = AdmobAdParser.class.getPackage().getName() + "." + adFormat.toLowerCase() + ".";

        try {
            switch (adFormat) {
                case "NativeAd":
                case "Banner":
                case "Interstitial":
                case "Reward":
                case "Splash":
                    object = adFormat;
                    action = "Admob";
                    break;
                default:
                    break;
            }

            // object stays empty for an unlisted format, so no class lookup is tried and null is
            // returned.
            if (!"".equals(object)) {
                // The same adapter version is used whatever the SDK version is
                switch (sdkVersion) {
                    case "21.4.0":
                    default:
                        adapterVersion = "21_4_0";
                        break;
                }

                symbol = "_";

                // For example, "Reward" gives Reward_Admob_21_4_0, looked up under the reward
                // subpackage.
                clazz = object + symbol + action + symbol + adapterVersion;
                adParser = ReflectiveFactory.create(fullClassPrefix, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adParser;
    }

    @Override
    public final void parseAd(TPBaseAdapter adapter, TPAdInfo tpAdInfo) {
        // A new parser is created for each ad. The adapter is passed as the Object argument, and
        // the parsers cast it back to TPBaseAdapter.
        BaseAdParser adParser = createParser(tpAdInfo.format);

        if (adParser != null) {
            adParser.parse(adapter, tpAdInfo, getVersion());
        }
    }
}
