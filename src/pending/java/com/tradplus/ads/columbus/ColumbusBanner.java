/*
 * Adapts a banner ad from the ad network SDK to the mediation framework's banner adapter.
 * loadCustomAd reads the placement, bid payload, name and size from server extras, then asks
 * ColumbusInitManager to initialize the SDK and continues in request only on success. request
 * builds a BannerAdView, attaches a bid string when both a payload and a cached token exist, and
 * starts loading. getBiddingToken fills the class-wide token map keyed by "bidToken" plus
 * placement id, so it must run before request for a bid to be attached. SDK events are forwarded
 * to the wrapping TPBannerAdImpl, which exists only after the first load success.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.AdSize;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.columbus.bid.BidderTokenProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumbusBanner extends TPBannerAdapter {
    private static final String TAG = "ColumbusBanner";
    /**
     * Created on the first load success; click, impression and close events are dropped while it
     * is still null.
     */
    private TPBannerAdImpl mTpBannerAd;
    private BannerAdView mBannerAdView;
    private String mPlacementId;
    private String mName;
    /**
     * Bid payload from server extras; when non-empty, request tries to pair it with a cached bid
     * token.
     */
    private String serverBiddingAdm;
    /**
     * Shared by every instance of this class and keyed by "bidToken" plus placement id;
     * getBiddingToken writes it and request reads it.
     */
    private static ConcurrentHashMap<String, String> mBiddingToken;

    /**
     * Lazily creates the shared token map; synchronized so concurrent first calls end up with a
     * single map. request reads the field directly, so it sees null until this has run.
     */
    public synchronized static ConcurrentHashMap<String, String> getInstance() {
        if (mBiddingToken == null) {
            mBiddingToken = new ConcurrentHashMap<>();
        }
        return mBiddingToken;
    }
    /**
     * Set to 1 on the first load success and never reset, so later loaded callbacks on the same
     * instance are not reported again.
     */
    private int onAdLoaded= 0;
    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Without a load listener no result could be delivered, so nothing is loaded.
        if(mLoadAdapterListener == null){
            return ;
        }
        // With null or empty server extras, the placement, payload, name and size from an earlier
        // call stay in place.
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            String bidding_payload = serverExtras.get("Bidding-Payload");
            // An empty payload does not clear an earlier one.
            if (!TextUtils.isEmpty(bidding_payload)) {
                serverBiddingAdm = bidding_payload;
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
            // These base-class calls prepare mAdWidth and mAdHeight, which request passes to
            // AdSize; 320 by 50 is given as the default size.
            setAdHeightAndWidthByService(mPlacementId, serverExtras);
            setDefaultAdSize(320,50);
        }

        // Loading waits for SDK initialization; success continues in request, and failure is
        // reported with the init error code and message.
        ColumbusInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                ColumbusBanner.this.request();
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
        // Uses the framework's global context rather than the one passed to loadCustomAd; with no
        // context the load fails immediately.
        Context context = GlobalTradPlus.getInstance().getContext();
        if(context == null){
            if(mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context == null"));
            }
            return ;
        }
        Log.i(TAG, "request: ");
        mBannerAdView= new BannerAdView(context);
        AdSize adSize =new AdSize(mAdWidth,mAdHeight);
        mBannerAdView.setPlaceId(mPlacementId);
        mBannerAdView.setAdSize(adSize);
        mBannerAdView.setWebViewAllowed(true);//设置是否允许加载web
        // Load success and error go to the load listener; clicks, impressions and closes go
        // through mTpBannerAd.
        mBannerAdView.setAdEventListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(int i, int i1) {
                Log.i(TAG, "onAdLoaded: ");
                //广告加载成功回调
                if (mLoadAdapterListener != null && onAdLoaded == 0) {
                    onAdLoaded = 1;
                    //返回广告视图
                    mTpBannerAd = new TPBannerAdImpl(null, mBannerAdView);
                    mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);//广告加载成功
                }
            }

            @Override
            public void onAdError(BannerAdError bannerAdError) {
                Log.i(TAG, "onAdError: ");
                //广告加载失败回调
                if(mLoadAdapterListener != null) {
                    TPError adError = new TPError("Third-party network failed to provide an ad.");
                    // A null SDK error keeps the generic message with no code; otherwise the
                    // numeric code is sent as text, e.g. 3 becomes "3".
                    if (bannerAdError != null) {
                        int errorCode = bannerAdError.getErrorCode();//错误码
                        String errorMessage = bannerAdError.getErrorMessage();//错误信息
                        adError.setErrorCode(errorCode + "");
                        adError.setErrorMessage(errorMessage);
                        Log.i(TAG, "onError errorCode : " + errorCode+", errorMessage :"+errorMessage);
                    }

                    mLoadAdapterListener.loadAdapterLoadFailed(adError);//广告加载失败
                }
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked: ");
                //广告点击回调
                if(mTpBannerAd != null){
                    mTpBannerAd.adClicked();
                }
            }

            @Override
            public void onLoggingImpression() {
                Log.i(TAG, "onLoggingImpression: ");
                //广告展示回调
                if(mTpBannerAd != null){
                    mTpBannerAd.adShown();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed: ");
                //广告关闭回调
                if(mTpBannerAd != null){
                    mTpBannerAd.adClosed();
                }
            }
        });
        // Bid mode needs both a payload and a token cached for the same placement: for placement
        // "p1" the key is "bidTokenp1". If either is missing, the ad loads without a bid.
        if (!TextUtils.isEmpty(serverBiddingAdm)) {
            if (mBiddingToken != null && mBiddingToken.containsKey("bidToken" + mPlacementId)){
                String bidToken = mBiddingToken.get("bidToken" + mPlacementId);
                String adm = "";
                try {
                    // The bid string is a JSON object with payload and bidToken fields; if
                    // building it throws, setBid receives the empty string.
                    JSONObject biddingJO = new JSONObject();
                    biddingJO.put("payload", serverBiddingAdm);
                    biddingJO.put("bidToken", bidToken);
                    adm = biddingJO.toString();
                    Log.i(TAG, "serverBiddingAdm: " + adm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mBannerAdView.setBid(adm);
            }
        }
        Log.i(TAG, "BannerAdView.loadAd: ");
        // Called last so the listener, size and any bid are set before loading starts.
        mBannerAdView.loadAd();
    }

    @Override
    public void clean() {
        // Destroys the view and drops the reference; a second call does nothing.
        if(mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener listener) {
        // Without placement extras, tagid stays null and the token is cached under "bidTokennull".
        String placementId = null;
        if (serverExtras != null && serverExtras.size() > 0) {
            placementId = serverExtras.get("placementId");
        }
        BidTokenBean bidTokenBean = new BidTokenBean(context);
        try {
            // The token request is a JSON object of tagid, userid, model and country, built from
            // the device data in BidTokenBean.
            JSONObject biddingJo = new JSONObject();
            String country = bidTokenBean.getCountry();
            biddingJo.put("tagid", placementId);
            biddingJo.put("userid", bidTokenBean.getGaid());;
            biddingJo.put("model", bidTokenBean.getModel());
            biddingJo.put("country", country);
            String bidToken = BidderTokenProvider.getBidToken(context, biddingJo.toString());
            // Cached so request can pair it with a later bid payload for the same placement.
            getInstance().put("bidToken" + placementId, bidToken);
            // Extra device details returned with the token, alongside the country.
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
        // Name from server extras; null until a load has supplied one.
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return "3.2.9.0";
    }

}
