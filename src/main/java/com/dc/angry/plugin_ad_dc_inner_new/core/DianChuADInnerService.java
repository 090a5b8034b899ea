/*
 * Single shared ad service that caches one video file per placement and plays it in DcAdActivity.
 * init stores the activity, URL prefixes, texts and a VideoFileManager, and must run before load
 * or show. create hands out random references mapped to placement IDs. load makes sure the
 * placement's file exists, downloading it through the prefixes if needed. show launches the player
 * with the file URI and the text extras, and keeps its callback for onComplete to report the
 * result.
 */
package com.dc.angry.plugin_ad_dc_inner_new.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dc.angry.plugin_ad_dc_inner_new.R;
import com.dc.angry.plugin_ad_dc_inner_new.api.IAdManagerService;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Action1;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Downloader;
import com.dc.angry.plugin_ad_dc_inner_new.utils.VideoFileManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DianChuADInnerService implements IAdManagerService {

    private static DianChuADInnerService service;

    /**
     * Lazily creates the instance on the first call; later calls return the same object and its
     * state.
     */
    public static DianChuADInnerService instance() {
        if (service == null) {
            service = new DianChuADInnerService();
        }
        return service;
    }

    private DianChuADInnerService() {

    }

    private VideoFileManager videoFileManager;

    /**
     * Maps each reference to a placement ID. Several references may point to the same placement
     * and its file.
     */
    private Map<String, String> placementIds = new HashMap<>();

    private Activity activity;
    private String[] prefixURL;
    /**
     * One flag for all references. Any successful load sets it and nothing here clears it, so
     * getStatus ignores adRef.
     */
    private boolean isPrepared = false;

    private Action1<Boolean> showCallBack;

    private String adTitle;
    private String adDetail;
    private String adDescribe;

    @Override
    public void init(Activity context, String[] prefixURL) {
        this.activity = context;
        this.prefixURL = prefixURL;
        // Falls back to the module's string resources for the three texts shown in DcAdActivity.
        this.adTitle = context.getString(R.string.AD_TEXT_3);
        this.adDetail = context.getString(R.string.AD_TEXT_2);
        this.adDescribe = context.getString(R.string.AD_TEXT_4);
        videoFileManager = new VideoFileManager(context);
    }

    @Override
    public void init(Activity context, String[] prefixURL, String adTitle, String adDetail, String adDescribe) {
        this.activity = context;
        this.prefixURL = prefixURL;
        this.adTitle = adTitle;
        this.adDetail = adDetail;
        this.adDescribe = adDescribe;
        videoFileManager = new VideoFileManager(context);
    }

    @Override
    public String create(String placementId) {
        String ref = UUID.randomUUID().toString();
        placementIds.put(ref, placementId);
        return ref;
    }

    @Override
    public void load(String adRef, int timeout, Action1<AdLoadResult> callback) {

        // Checks run in this order, so a call with no prefixes reports 105 even when adRef is also
        // unknown.
        if (prefixURL == null) {
            callback.call(new AdLoadResult(false, 105, "prefixUrl error"));
            return;
        }

        if (!placementIds.containsKey(adRef)) {
            callback.call(new AdLoadResult(false, 106, "adRef error"));
            return;
        }

        if (timeout <= 0) {
            callback.call(new AdLoadResult(false, 107, "timeout params error"));
            return;
        }

        String placementId = placementIds.get(adRef);

        // A null file yields 102. An existing file succeeds at once with code -1 and no download.
        File file = videoFileManager.getFile(placementId);
        if (file == null) {
            callback.call(new AdLoadResult(false, 102, "unknown error"));
            return;
        }

        if (file.exists()) {
            isPrepared = true;
            callback.call(new AdLoadResult(true, -1, "success"));
        } else {
            // Downloader gets the prefixes as an iterator, plus the placement ID and target file.
            // Every onError, whatever the exception, is reported as code 100 "timeout".
            Downloader.download(activity, Arrays.asList(prefixURL).iterator(), placementId, file, timeout, new Downloader.DownloadListener() {
                @Override
                public void onSuccess() {
                    isPrepared = true;
                    callback.call(new AdLoadResult(true, -1, "success"));
                }

                @Override
                public void onError(Exception e) {
                    callback.call(new AdLoadResult(false, 100, "timeout"));
                }
            });
        }
    }

    @Override
    public boolean getStatus(String adRef) {
        return isPrepared;
    }

    @Override
    public void show(String adRef, Action1<Boolean> showCallBack) {

        if (!placementIds.containsKey(adRef)) {
            showCallBack.call(false);
            return;
        }

        // Overwritten on each show, so only the latest caller hears onComplete.
        this.showCallBack = showCallBack;

        File file = videoFileManager.getFile(placementIds.get(adRef));

        Intent intent = new Intent(activity, DcAdActivity.class);
        intent.setData(Uri.fromFile(file));
        // These keys equal the EXTRA_ constants that DcAdActivity reads.
        intent.putExtra("dc_ad_game_title", adTitle);
        intent.putExtra("dc_ad_game_detail", adDetail);
        intent.putExtra("dc_ad_game_describe", adDescribe);
        activity.startActivity(intent);

    }

    @Override
    public void destroy(String adRef) {
        // After removal, load on this reference returns 106 and show returns false. The cached
        // file and isPrepared are untouched.
        placementIds.remove(adRef);
    }

    /**
     * Needs a prior show to have stored the callback.
     */
    void onComplete(boolean isSuccess) {
        showCallBack.call(isSuccess);
    }

    public void onResume() {

    }

    public void onPause() {

    }
}
