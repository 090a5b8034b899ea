/*
 * Chooses and runs the AppLovin parser for an ad, following the same flow as the AdMob chooser.
 * Only Banner, Interstitial and Reward get a parser. Classes are looked up under
 * com.elrolix.guard.sdk.ad.applovin plus the lower-cased format. AppLovinSdk.VERSION is both
 * matched here and passed to the parser.
 */
package com.elrolix.guard.sdk.ad.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.elrolix.guard.sdk.ClientOpenHelper;
import com.elrolix.guard.sdk.ad.BaseAdParser;
import com.elrolix.guard.sdk.reflect.ReflectiveFactory;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

public class AppLovinAdParser extends ClientOpenHelper {
    private static BaseAdParser createParser(String format) {
        BaseAdParser adParser = null;

        String object = "";
        String action = "";
        String clazz = "";
        String adapterVersion = "";
        String symbol = "";

        String sdkVersion = AppLovinSdk.VERSION;
        String adFormat = getAdFormat(format);
        // For example, "Banner" gives the prefix com.elrolix.guard.sdk.ad.applovin.banner., and
        // with the name built below the class is Banner_Applovin_11_7_0.
        String fullClassPrefix = AppLovinAdParser.class.getPackage().getName() + "." + adFormat.toLowerCase() + ".";

        try {
            switch (adFormat) {
                case "Banner":
                case "Interstitial":
                case "Reward":
                    object = adFormat;
                    action = "Applovin";
                    break;
                default:
                    break;
            }

            // Only a listed format fills object, so an unlisted one skips the reflective lookup.
            if (!"".equals(object)) {
                // The same adapter version is used whatever the SDK version is
                switch (sdkVersion) {
                    case "11.7.0":
                    default:
                        adapterVersion = "11_7_0";
                        break;
                }

                symbol = "_";

                // "Interstitial" gives Interstitial_Applovin_11_7_0 in the interstitial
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
        BaseAdParser adParser = createParser(tpAdInfo.format);

        // adParser is null for an unlisted format or a failed creation, and nothing happens then.
        if (adParser != null) {
            adParser.parse(adapter, tpAdInfo, AppLovinSdk.VERSION);
        }
    }
}
