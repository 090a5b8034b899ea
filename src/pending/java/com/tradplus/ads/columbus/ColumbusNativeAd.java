/*
 * Wraps a loaded Columbus NativeAd as a TradPlus base ad. The constructor copies the ad's text,
 * icon, rating and ad-choice fields into a TPNativeAdView and attaches a MediaView bound to the
 * ad. Rendering code then reads that view, and registerClickView hands the container and click
 * views to the SDK. ColumbusNative calls adClicked and adShown to pass SDK events on to the show
 * listener. clean releases the SDK ad, after which getNetworkObj returns null and
 * registerClickView reports an error.
 */
package com.tradplus.ads.columbus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.MediaView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class ColumbusNativeAd extends TPBaseAd {

    private static final String TAG = "ColumbusNative";

    private TPNativeAdView mTPNativeAdView;
    private NativeAd mNativeAd;
    private Context mContext;

    public ColumbusNativeAd(Context context, NativeAd nativeAd) {
        this.mNativeAd = nativeAd;
        this.mContext = context;
        initNativeAd(context, nativeAd);

    }

    private void initNativeAd(Context context, NativeAd nativeAd) {
        mTPNativeAdView = new TPNativeAdView();

        // Each text field is copied only when non-empty, so missing values leave the view's
        // defaults in place.
        String callToAction = nativeAd.getAdCallToAction();
        if (!TextUtils.isEmpty(callToAction)) {
            mTPNativeAdView.setCallToAction(callToAction);
        }

        String subTitle = nativeAd.getAdBody();
        if (!TextUtils.isEmpty(subTitle)) {
            mTPNativeAdView.setSubTitle(subTitle);
        }

        String title = nativeAd.getAdTitle();
        if (!TextUtils.isEmpty(title)) {
            mTPNativeAdView.setTitle(title);
        }

        String iconUrl = nativeAd.getAdIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            mTPNativeAdView.setIconImageUrl(iconUrl);
            // When an icon URL exists, the SDK ad is also given a new ImageView for its icon.
            nativeAd.setIcon(new ImageView(context));
        }

        double star = nativeAd.getAdStarRating();
        // A rating of zero or below counts as absent and is not set.
        if (star > 0) {
            mTPNativeAdView.setStarRating(star);
        }

        String adChoiceImageUrl = nativeAd.getAdChoiceImageUrl();
        Log.i(TAG, "initNativeAd adChoiceImageUrl: " + adChoiceImageUrl);
        if (!TextUtils.isEmpty(adChoiceImageUrl)) {
            mTPNativeAdView.setAdChoiceUrl(adChoiceImageUrl);
        }
        // A MediaView is created and bound even when no image URLs were found.
        MediaView mediaView = new MediaView(context);
        mediaView.setNativeAd(nativeAd);
        mTPNativeAdView.setMediaView(mediaView);
    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return mTPNativeAdView;
    }

    @Override
    public Object getNetworkObj() {
        return mNativeAd;
    }

    @Override
    public View getRenderView() {
        return null;
    }
    @Override
    public ArrayList<String> getDownloadImgUrls() {
        // Refills the inherited downloadImgUrls list with the icon and main image URLs, then
        // defers to the superclass for the list it returns; initNativeAd sets no main image URL,
        // so only a non-empty icon URL is added from that path.
        if (mTPNativeAdView != null){
            downloadImgUrls.clear();

            String iconImageUrl = mTPNativeAdView.getIconImageUrl();
            if (!TextUtils.isEmpty(iconImageUrl)) {
                downloadImgUrls.add(iconImageUrl);
            }
            String mainImageUrl = mTPNativeAdView.getMainImageUrl();
            if (!TextUtils.isEmpty(mainImageUrl)) {
                downloadImgUrls.add(mainImageUrl);
            }
        }
        return super.getDownloadImgUrls();
    }

    @Override
    public void registerClickView(ViewGroup container, ArrayList<View> clickViewList) {
        // An expired or cleaned ad is not registered; instead the show listener, if any, gets a
        // video error saying the ad has expired.
        if (mNativeAd != null && (!mNativeAd.hasExpired())) {
            mNativeAd.registerViewForInteraction(container,clickViewList);
        } else {
            if (mShowListener != null) {
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                tpError.setErrorMessage("AD has expired !");
                mShowListener.onAdVideoError(tpError);
            }
        }
    }

    /**
     * Called from ColumbusNative's SDK listener; does nothing without a show listener.
     */
    public void adClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    public void adShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public void clean() {
        // Unregisters views before destroying and then clears the reference, so a second call does
        // nothing.
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

}
