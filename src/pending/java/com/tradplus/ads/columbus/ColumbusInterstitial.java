/*
 * Adapts a Columbus interstitial ad to the TradPlus interstitial adapter. loadCustomAd reads the
 * placement, an optional bidding payload and a name from the server extras, then initializes the
 * network through ColumbusInitManager. On success, request builds an InterstitialAd, routes its
 * events to the load and show listeners, and starts loading. A bid token produced earlier by
 * getBiddingToken sits in a static map shared by every instance of this class, keyed by "bidToken"
 * plus the placement id, and request joins it with the payload when both exist. isReady, showAd
 * and clean then act on the ad created by request, so showAd only shows something after a load has
 * run.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.bid.BidderTokenProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumbusInterstitial extends TPInterstitialAdapter {


    private String mPlacementId;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "ColumbusInterstitial";

    /**
     * Shared by every instance of this class and created lazily by getInstance, or from
     * getBiddingToken. It holds one token per placement under "bidToken" + placement id, e.g.
     * "bidToken123" for placement "123", and a newer token for the same placement replaces the
     * older one.
     */
    private static ConcurrentHashMap<String, String> mBiddingToken;
    private String serverBiddingAdm;
    private String mName;
    /**
     * The first onAdLoaded sets this to 1, so loadAdapterLoaded is reported at most once per
     * adapter instance; nothing here sets it back to 0.
     */
    private int onLoaded = 0;

    /**
     * Synchronized so that concurrent first calls create only one map; every later call returns
     * that same map.
     */
    public static synchronized ConcurrentHashMap<String, String> getInstance() {
        if (mBiddingToken == null) {
            mBiddingToken = new ConcurrentHashMap<>();
        }
        return mBiddingToken;
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Without a load listener no result could be reported, so the whole load is skipped.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            // This local shadows the field; a missing or empty payload leaves the field unchanged,
            // so a payload from an earlier load on this instance is kept.
            String serverBiddingAdm = serverExtras.get("Bidding-Payload");
            if (!TextUtils.isEmpty(serverBiddingAdm)) {
                this.serverBiddingAdm = serverBiddingAdm;
            }
            if(serverExtras.containsKey("name")){
                mName = serverExtras.get("name");
            }
        }

        // request runs only after initialization succeeds; on failure the network's code and
        // message are passed to the load listener instead.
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
        // Uses the global TradPlus context rather than the one given to loadCustomAd; if it is
        // null, the load fails at once.
        Context context = GlobalTradPlus.getInstance().getContext();
        if (context == null) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context == null"));
            }
            return;
        }
        mInterstitialAd = new InterstitialAd(context, mPlacementId);
        // Load results go to mLoadAdapterListener, while impression, click and close events go to
        // mShowListener, which may still be null while loading, in which case those events are
        // dropped.
        mInterstitialAd.setAdEventListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded: ");
                if (mLoadAdapterListener != null) {
                    if(onLoaded == 0){
                        onLoaded = 1;
                        // Hands the SDK object to the base adapter before reporting the load, so
                        // it is in place by the time the listener is told.
                        setNetworkObjectAd(mInterstitialAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }
            }

            @Override
            public void onAdError(InterstitialAdError error) {
                Log.i(TAG, "onError: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    // A null error still fails the load, only without a code or message; the int
                    // code is turned into a string, e.g. 3 becomes "3".
                    if (error != null) {
                        int code = error.getErrorCode();
                        String message = error.getErrorMessage();
                        tpError.setErrorCode(code + "");
                        tpError.setErrorMessage(message);
                        Log.i(TAG, "onError errorCode : " + code + ", errorMessage :" + message);
                    }
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onLoggingImpression() {
                Log.i(TAG, "onLoggingImpression: ");
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked: ");
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed: ");
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }
        });
        // Bid data is added only when a payload was supplied and getBiddingToken has stored a
        // token for this placement; otherwise the ad loads without setBid. Example: payload "P"
        // and stored token "T" give a JSON object with payload "P" and bidToken "T".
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
                mInterstitialAd.setBid(bid);
            }
        }
        Log.i(TAG, "InterstitialAd.loadAd: ");
        mInterstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // True only while an ad object exists and the SDK reports it loaded; after clean the
        // reference is null, so this returns false.
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
    }

    @Override
    public void clean() {
        if (mInterstitialAd != null) {
            // The listener is detached before destroy, and the field is cleared so that isReady
            // returns false and showAd reports an error afterwards.
            mInterstitialAd.setAdEventListener(null);
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public void showAd() {
        // With no show listener nothing could receive the outcome, so the ad is not shown.
        if (mShowListener == null) {
            return;
        }
        if (mInterstitialAd == null) {
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            tpError.setErrorMessage("mInterstitialAd == null");
            mShowListener.onAdVideoError(tpError);
            return;
        }
        // Display is started through registerViewForInteraction; shown, click and close events
        // then arrive through the listener set in request.
        mInterstitialAd.registerViewForInteraction();
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> data, Map<String, Object> extraInfo, final TPBaseAdapter.OnS2STokenListener callback) {
        // A missing placement id leaves this null, and string concatenation then stores the token
        // under "bidTokennull".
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
            // Builds a JSON request with tagid, userid, model and country, and gets the token as a
            // direct return value on the calling thread.
            final String biddingToken = BidderTokenProvider.getBidToken(context, reqObj.toString());
            // Both branches store the token; getInstance only creates the map first when none
            // exists. ConcurrentHashMap rejects a null token with an exception, which the catch
            // below turns into onTokenResult(null, null).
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
            result.put("miui_version_name",bidTokenBean.getMIUIVersionName());
            result.put("mimarket_version",bidTokenBean.getMIUIMarketVersionCode());
            result.put("googleplay_version",bidTokenBean.getGPMarketVersionCode());
            if (callback != null) {
                callback.onTokenResult(biddingToken, result);
            }
        }catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "getBiddingToken failed: " + e.getMessage());
            if (callback != null) {
                callback.onTokenResult(null,null);
            }
        }
    }

    @Override
    public String getNetworkName() {
        // Returns the "name" server extra from the last load, or null if no load has supplied one.
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        // A fixed literal, not read from the linked SDK.
        return "3.2.9.0";
    }

}
