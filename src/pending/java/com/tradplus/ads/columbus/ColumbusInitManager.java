/*
 * Initializes the ad network SDK once per app key and secret pair, applying the consent flag
 * before it does so. The credentials and name are kept on the process-wide singleton. The pair is
 * joined into one string, which the base class uses to track whether initialization is done or
 * pending.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.adapter.TPInitMediation;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;

import java.util.Map;

public class ColumbusInitManager extends TPInitMediation {
    private static final String TAG = "Columbus";
    /**
     * Single shared instance, so credentials from the last call that had server extras are reused
     * when later extras are empty.
     */
    private static ColumbusInitManager sInstance;
    private String mName;
    private String mAppKey;
    private String mAppSecret;
    /**
     * 避免创建多次实例
     *
     * @return
     */
    public static synchronized ColumbusInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new ColumbusInitManager();
        }
        return sInstance;
    }

    /**
     * 第三方各自的初始化
     *
     * @param context       Context
     * @param localExtras Local Extra
     * @param serverExtras  服务端配置的参数
     * @param callBack      第三方SDK初始化结果回调
     */
    @Override
    public void initSDK(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, InitCallback callBack) {
        if (serverExtras != null && serverExtras.size() > 0) {
            mAppKey = serverExtras.get("AppKey");
            mAppSecret = serverExtras.get("appSecret");
            mName = serverExtras.get("name");
        }

        // The tracking key is AppKey followed by appSecret, e.g. "k1" and "s1" give "k1s1"; a key
        // that is already initialized succeeds at once.
        if (isInited((mAppKey + mAppSecret))) {
            callBack.onSuccess();
            return;
        }

        // When hasInit returns true, the callback has been handed to the base class and this call
        // stops without initializing again.
        if (hasInit((mAppKey + mAppSecret), callBack)) {
            return;
        }

        // Consent is applied before initialize is called.
        suportGDPR(context, localExtras);

        AdGlobalSdk.initialize(context, mAppKey, mAppSecret);

        // Reports success for this key as soon as initialize returns; no failure result is sent
        // from here.
        sendResult((mAppKey + mAppSecret), true);
    }

    /**
     * 设置隐私协议，未给出用户同意时默认为true
     * @param localExtras
     */
    @Override
    public void suportGDPR(Context context, Map<String, Object> localExtras) {
        // Consent comes from the local extras; when they are absent or give no decision, the flag
        // is set to true.
        if (localExtras != null && localExtras.size() > 0) {
            Boolean consent = updateUserConsent(localExtras);
            if (consent != null) {
                AdGlobalSdk.setGDPRConsent(consent);
            } else {
                Log.i("privacylaws", "suportGDPR set true: ");
                AdGlobalSdk.setGDPRConsent(true);
            }
        } else {
            Log.i("privacylaws", "suportGDPR set true: ");
            AdGlobalSdk.setGDPRConsent(true);
        }
    }

    /**
     * 以字符串类型返回
     *
     * @return 版本号
     */
    @Override
    public String getNetworkVersionCode() {
        return "3.2.9.0";
    }

    @Override
    public String getNetworkVersionName() {
        // Returns the name from the latest server extras, or null before any have arrived.
        return mName;
    }
}
