/*
 * Adapts a Columbus native ad to the TradPlus native adapter in the same way as the interstitial
 * adapter. loadCustomAd reads the server and local extras, ColumbusInitManager initializes the
 * network, and request creates a NativeAd, attaches its listener, adds bid data when available and
 * calls loadAd. The first successful load wraps the ad in ColumbusNativeAd and passes it, with
 * mNeedDownloadImg, to downloadAndCallback. Impression and click events go to that wrapper, which
 * relays them to its own show listener. Bid tokens live in a static map shared by every
 * ColumbusNative instance, separate from the interstitial's map, keyed by "bidToken" plus the
 * placement id.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.AdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.bid.BidderTokenProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumbusNative extends TPNativeAdapter {

    private String mPlacementId;
    private static final String TAG = "ColumbusNative";
    private ColumbusNativeAd columbusNativeAd;
    private String serverBiddingAdm;
    /**
     * One map for all ColumbusNative instances, apart from ColumbusInterstitial's, so a token
     * fetched here is only found by native loads; keyed by "bidToken" + placement id.
     */
    private static ConcurrentHashMap<String, String> mBiddingToken;
    private String mName;
    /**
     * Set from the local extra "need_down_load_img"; only the exact string "true" turns it on, and
     * it stays false when the key is absent.
     */
    private boolean mNeedDownloadImg = false;
    /**
     * The first onAdLoaded sets this to 1, so later load callbacks on this instance are ignored;
     * nothing here clears it.
     */
    private int onAdLoaded = 0;

    public static synchronized ConcurrentHashMap<String, String> getInstance() {
        if (mBiddingToken == null) {
            mBiddingToken = new ConcurrentHashMap<>();
        }
        return mBiddingToken;
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            String serverBiddingAdm = serverExtras.get("Bidding-Payload");
            if (!TextUtils.isEmpty(serverBiddingAdm)) {
                this.serverBiddingAdm = serverBiddingAdm;
            }
            if(serverExtras.containsKey("name")){
                mName = serverExtras.get("name");
            }
        }
        if (localExtras != null && localExtras.size() > 0) {
            if (localExtras.containsKey("need_down_load_img")) {
                // The cast assumes a String value; any other type would throw a ClassCastException
                // out of loadCustomAd.
                String downImg = (String) localExtras.get("need_down_load_img");
                mNeedDownloadImg = "true".equals(downImg);
            }
        }


        // request runs only after initialization succeeds; an init failure reaches the load
        // listener with the network's code and message.
        ColumbusInitManager.getInstance().initSDK(context,localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                request();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network SDK failed to init");
                    tpError.setErrorCode(code);
                    tpError.setErrorMessage(msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    private void request() {
        // Uses the global TradPlus context; a null context fails the load before any ad object is
        // created.
        Context context = GlobalTradPlus.getInstance().getContext();
        if (context == null) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context == null"));
            }
            return;
        }
        // Assigns the nativeAd field declared below this method, which clean later destroys.
        nativeAd = new NativeAd(context, mPlacementId);
        nativeAd.setAdEventListener(new AdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                Log.i(TAG, "onAdLoaded: ");
                if(onAdLoaded == 0){
                    onAdLoaded = 1;
                    Map<String, Object> hashMap = new HashMap<>();
                    // Sends native_need_hight=true to the base adapter through setNetworkhashMap
                    // before the ad is delivered.
                    hashMap.put("native_need_hight", true);
                    setNetworkhashMap(hashMap);
                    // Uses the listener's nativeAd parameter, which shadows the field, and the
                    // context captured in request.
                    columbusNativeAd = new ColumbusNativeAd(context, nativeAd);
                    downloadAndCallback(columbusNativeAd, mNeedDownloadImg);
                }

            }

            @Override
            public void onAdError(NativeAdError error) {
                Log.i(TAG, "onAdError: ");
                // The TPError is built before the listener check; a null error still fails the
                // load, only without a code or message, and the int code is sent as a string.
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (error != null) {
                    int code = error.getErrorCode();
                    String message = error.getErrorMessage();
                    tpError.setErrorMessage(message);
                    tpError.setErrorCode(code + "");
                    Log.i(TAG, "code :" + code + ", message :" + message);
                }
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }


            @Override
            public void onAdClicked(NativeAd nativeAd) {
                Log.i(TAG, "onAdClicked: ");
                // Clicks and impressions are dropped while columbusNativeAd is still null, that
                // is, before the first onAdLoaded has built it.
                if (columbusNativeAd != null) {
                    columbusNativeAd.adClicked();
                }
            }

            @Override
            public void onLoggingImpression(NativeAd nativeAd) {
                Log.i(TAG, "onLoggingImpression: ");
                if (columbusNativeAd != null) {
                    columbusNativeAd.adShown();
                }
            }
        });
        // Bid data is added only with a non-empty payload and a token stored for this placement,
        // e.g. payload "P" and token "T" become a JSON object with those two fields; if building
        // it throws, bid keeps its initial value and is still passed to setBid.
        if (!TextUtils.isEmpty(serverBiddingAdm)) {
            if (mBiddingToken != null && mBiddingToken.containsKey("bidToken"+mPlacementId)) {
                String bidToken = mBiddingToken.get("bidToken"+mPlacementId);
                String bid = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("payload", serverBiddingAdm);
                    jsonObject.put("bidToken", bidToken);
                    bid = jsonObject.toString();
                    Log.i(TAG, "serverBiddingAdm: " + bid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAd.setBid(bid);
            }
        }
        Log.i(TAG, "nativeAd.loadAd: ");
        nativeAd.loadAd();

    }

    private NativeAd nativeAd;

    @Override
    public void clean() {
        // Only destroys the SDK ad; the field stays set and the listener is not detached here,
        // while ColumbusNativeAd.clean handles unregistering views.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> data, Map<String, Object> extraInfo, final TPBaseAdapter.OnS2STokenListener callback) {
        // A missing placement id leaves this null, so the token is stored under "bidTokennull".
        String placementId = null;
        if (data != null && data.size() > 0) {
            placementId = data.get("placementId");
        }
        BidTokenBean bidTokenBean = new BidTokenBean(context);
        try {
            JSONObject reqObj = new JSONObject();
            String country = bidTokenBean.getCountry();
            reqObj.put("tagid", placementId);
            reqObj.put("userid", bidTokenBean.getGaid());
            reqObj.put("model", bidTokenBean.getModel());
            reqObj.put("country", country);
            // The request JSON carries tagid, userid, model and country, and the token comes back
            // as a direct return value on the calling thread.
            final String biddingToken = BidderTokenProvider.getBidToken(context, reqObj.toString());
            // Both branches store the token; a null token makes ConcurrentHashMap throw, which the
            // catch below turns into onTokenResult(null, null).
            if(mBiddingToken == null){
                getInstance();
                mBiddingToken.put("bidToken"+placementId,biddingToken);
            }else {
                mBiddingToken.put("bidToken"+placementId,biddingToken);
            }
            final String finalCountry = country;
            // The extras returned with the token are the country plus three version values read
            // from BidTokenBean.
            Map<String, Object> result = new HashMap<>();
            result.put("country", finalCountry);
            result.put("miui_version_name", bidTokenBean.getMIUIVersionName());
            result.put("mimarket_version", bidTokenBean.getMIUIMarketVersionCode());
            result.put("googleplay_version", bidTokenBean.getGPMarketVersionCode());
            if (callback != null) {
                callback.onTokenResult(biddingToken, result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "getBiddingToken failed: " + e.getMessage());
            if (callback != null) {
                callback.onTokenResult(null, null);
            }
        }
    }

    @Override
    public String getNetworkName() {
        // Returns the "name" server extra from the last load, or null if none was supplied.
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return "3.2.9.0";
    }

}
