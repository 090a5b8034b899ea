/*
 * Adapts a rewarded video ad from the ad network SDK to the mediation framework's reward adapter.
 * loadCustomAd reads the placement, bid payload, always-reward flag and name, then waits for
 * ColumbusInitManager to initialize the SDK. request then creates the RewardedVideoAd, attaches a
 * bid string when a payload and a cached token match, and loads. After the load is reported,
 * showAd plays the ad and SDK events go to the show listener; the reward is decided when the ad
 * closes. getBiddingToken fills this class's own token map, which request reads, so it must run
 * first for a bid to be used.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.bid.BidderTokenProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumbusInterstisitalVideo extends TPRewardAdapter {
    private static final String TAG = "ColumbusRewardVideo";
    /**
     * Created by request and cleared by clean; isReady and showAd both depend on it.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private String mPlacementId;
    /**
     * Set from always_reward; when true, the reward is granted on close even without completion.
     */
    private boolean alwaysRewardUser;
    /**
     * Set once the video completes and never reset on this instance.
     */
    private boolean hasGrantedReward = false;
    private String mName;
    private String serverBiddingAdm;
    /**
     * A token cache separate from the banner adapter's, shared by the instances of this class and
     * keyed by "bidToken" plus placement id.
     */
    private static ConcurrentHashMap<String, String> mBiddingToken;

    /**
     * Lazily creates the map under the class lock; request reads the field directly, so it stays
     * null until getBiddingToken has stored a token.
     */
    public synchronized static ConcurrentHashMap<String, String> getInstance() {
        if (mBiddingToken == null) {
            mBiddingToken = new ConcurrentHashMap<>();
        }
        return mBiddingToken;
    }
    /**
     * Becomes 1 on the first load success, so the load listener hears of it only once per
     * instance.
     */
    private int onLoaded = 0;
    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // With no load listener no result can be delivered, so loading is skipped.
        if(mLoadAdapterListener == null){
            return ;
        }
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            String bidding_payload = serverExtras.get("Bidding-Payload");
            if (!TextUtils.isEmpty(bidding_payload)) {
                serverBiddingAdm = bidding_payload;
            }
            String always_reward = serverExtras.get("always_reward");
            // Only the value 1 turns the flag on: "1" gives true, while "0" or "2" give false. A
            // missing or empty value keeps the earlier setting.
            if (!TextUtils.isEmpty(always_reward)) {
                alwaysRewardUser = Integer.parseInt(always_reward) == 1;
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
        }

        // The load continues in request only after initialization succeeds; a failure passes the
        // init error code and message on.
        ColumbusInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                ColumbusInterstisitalVideo.this.request();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if(mLoadAdapterListener != null){
                    TPError adError = new TPError("Third-party network SDK failed to init");
                    adError.setErrorCode(errorCode);
                    adError.setErrorMessage(errorMsg);
                    mLoadAdapterListener.loadAdapterLoadFailed(adError);
                }
            }
        });
    }

    private void request(){
        // Uses the framework's global context; if it is null, the load fails at once.
        Context context = GlobalTradPlus.getInstance().getContext();
        if(context == null){
            if(mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context == null"));
            }
            return ;
        }
        mRewardedVideoAd = new RewardedVideoAd(context,mPlacementId);
        mRewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded: ");
                //广告加载成功回调
                if(mLoadAdapterListener != null && onLoaded == 0) {
                    onLoaded = 1;
                    // The loaded ad is stored as the network object, and the load listener gets
                    // null instead of a wrapper.
                    setNetworkObjectAd(mRewardedVideoAd);
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
            }

            @Override
            public void onError(NativeAdError nativeAdError) {
                Log.i(TAG, "onError: ");
                //广告加载失败回调
                if(mLoadAdapterListener != null) {
                    TPError adError = new TPError("Third-party network failed to provide an ad.");
                    // Without an SDK error object only the generic message is sent; otherwise the
                    // numeric code goes as text, e.g. 5 becomes "5".
                    if (nativeAdError != null) {
                        int errorCode = nativeAdError.getErrorCode();//错误码
                        String errorMessage = nativeAdError.getErrorMessage();//错误信息
                        adError.setErrorCode(errorCode + "");
                        adError.setErrorMessage(errorMessage);
                        Log.i(TAG, "onError errorCode : " + errorCode+", errorMessage :"+errorMessage);
                    }
                    mLoadAdapterListener.loadAdapterLoadFailed(adError);//广告加载失败
                }
            }

            @Override
            public void onLoggingImpression() {
                Log.i(TAG, "onLoggingImpression: ");
                //广告展示回调
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                    mShowListener.onAdVideoStart();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(TAG, "onRewardedVideoCompleted: ");
                // Records completion so onAdClosed can grant the reward.
                hasGrantedReward = true;
                if (mShowListener != null) {
                    mShowListener.onAdVideoEnd();
                }
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked: ");
                //广告点击回调
                if(mShowListener != null){
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed: ");
                //广告关闭回调
                if(mShowListener != null){
                    // The reward is reported before the close. For example, a video closed before
                    // completing still rewards when always_reward was 1, and otherwise only gets
                    // the close event.
                    if (hasGrantedReward || alwaysRewardUser) {
                        mShowListener.onReward();
                    }
                    mShowListener.onAdClosed();
                }

            }
        });

        // Bid mode needs both a payload and a token cached under "bidToken" plus the placement id,
        // e.g. "bidTokenp1" for placement "p1"; without both, the ad loads with no bid.
        if (!TextUtils.isEmpty(serverBiddingAdm)) {
            if (mBiddingToken != null && mBiddingToken.containsKey("bidToken" + mPlacementId)){
                String bidToken = mBiddingToken.get("bidToken" + mPlacementId);
                String adm = "";
                try {
                    // The bid string is JSON with payload and bidToken; if building it throws,
                    // setBid receives an empty string.
                    JSONObject biddingJO = new JSONObject();
                    biddingJO.put("payload", serverBiddingAdm);
                    biddingJO.put("bidToken", bidToken);
                    adm = biddingJO.toString();
                    Log.i(TAG, "serverBiddingAdm: " + adm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mRewardedVideoAd.setBid(adm);
            }
        }
        Log.i(TAG, "RewardedVideoAd.loadAd: ");
        // Loading starts only after the listener and any bid are in place.
        mRewardedVideoAd.loadAd();

    }

    @Override
    public boolean isReady() {
        // Ready only while an ad object exists and the SDK reports it loaded.
        return mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded();
    }

    @Override
    public void clean() {
        if(mRewardedVideoAd != null) {
            // The listener is removed before destroy, and the field is cleared, so a later showAd
            // reports an error.
            mRewardedVideoAd.setAdListener(null);
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
    }

    @Override
    public void showAd() {
        // With no show listener there is nowhere to report to, so nothing is shown.
        if(mShowListener == null){
            return ;
        }
        // A missing ad, such as one cleared by clean, is reported as a video error rather than
        // thrown.
        if (mRewardedVideoAd == null) {
            TPError error = new TPError("Didn't find valid adv.Show Failed");
            error.setErrorMessage("mRewardedVideoAd == null");
            mShowListener.onAdVideoError(error);
            return;
        }
        mRewardedVideoAd.show();
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener listener) {
        // Without placement extras, tagid is null and the token is cached under "bidTokennull".
        String placementId = null;
        if (serverExtras != null && serverExtras.size() > 0) {
            placementId = serverExtras.get("placementId");
        }

        BidTokenBean bidTokenBean = new BidTokenBean(context);
        try {
            // The token input is JSON of tagid, userid, model and country, taken from
            // BidTokenBean.
            JSONObject biddingJo = new JSONObject();
            String country = bidTokenBean.getCountry();
            biddingJo.put("tagid", placementId);
            biddingJo.put("userid", bidTokenBean.getGaid());;
            biddingJo.put("model", bidTokenBean.getModel());
            biddingJo.put("country", country);
            String bidToken = BidderTokenProvider.getBidToken(context, biddingJo.toString());
            // Cached so request can pair it with a bid payload for the same placement.
            getInstance().put("bidToken" + placementId, bidToken);
            Map<String, Object> extra = new HashMap();
            extra.put("country", country);
            extra.put("miui_version_name", bidTokenBean.getMIUIVersionName());
            extra.put("mimarket_version", bidTokenBean.getMIUIMarketVersionCode());
            extra.put("googleplay_version", bidTokenBean.getGPMarketVersionCode());
            if (listener != null) {
                listener.onTokenResult(bidToken, extra);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.i(TAG, "getBiddingToken failed: "+throwable.getMessage());
            if (listener != null) {
                listener.onTokenResult(null, null);
            }
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return "3.2.9.0";
    }
}
