/*
 * Implements the ad service as a process-wide singleton: init builds the instance, and onCreate
 * binds it to a host Activity and a VideoFileManager. create, load and show then work on
 * per-reference VideoBean entries. load marks an entry prepared once its video file is on disk,
 * either already cached or fetched by Downloader from the configured URLs. show launches
 * DcAdActivity with the file URI and text extras and records the showing reference; onComplete
 * clears that reference and forwards the result. The static showRef is checked by show and
 * getStatus, so only one show can run at a time.
 */
package com.dc.angry.lib_ad_dc.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.dc.angry.lib_ad_dc.api.IDcAdService;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Action1;
import com.dc.angry.plugin_ad_dc_inner.utils.Action2;
import com.dc.angry.plugin_ad_dc_inner_new.core.DcAdActivity;
import com.dc.angry.plugin_ad_dc_inner_new.utils.Downloader;
import com.dc.angry.plugin_ad_dc_inner_new.utils.VideoFileManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DcAdService implements IDcAdService {

    public final static String TAG = "DcAdService";
    private final static String DEFAULT_STR = "";
    private static DcAdService sInstance;
    /**
     * Holds the reference being shown; it is non-null from show until onComplete and blocks
     * further shows and makes every status check false.
     */
    private static String showRef = null;
    /**
     * Entries are keyed by the UUID string that create returns, and destroy removes them.
     */
    private final Map<String, VideoBean> videoBeanMap = new HashMap<>();
    private final String[] urls;
    private final String adTitle;
    private final String adDetail;
    private final String adDescribe;
    /**
     * Stays null until onCreate runs; load and show dereference it and the activity, so onCreate
     * must come before them.
     */
    private VideoFileManager videoFileManager;
    private Action2<Boolean, AdShowStatus> showCallBack;
    private Activity activity;
    private int orientation;
    private int requestedOrientation;
    private boolean isChinaMainland;

    private DcAdService(String[] urls, String adTitle, String adDetail, String adDescribe, boolean isChinaMainland) {
        this.urls = urls;
        this.adTitle = adTitle;
        this.adDetail = adDetail;
        this.adDescribe = adDescribe;
        this.isChinaMainland = isChinaMainland;
    }

    /**
     * Replaces any earlier instance, so registered references and the bound activity from a
     * previous init are lost; empty texts become the empty default.
     */
    public static void init(String[] urls, String adTitle, String adDetail, String adDescribe, boolean isChinaMainland) {
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = DEFAULT_STR;
        }
        if (TextUtils.isEmpty(adDetail)) {
            adDetail = DEFAULT_STR;
        }
        if (TextUtils.isEmpty(adDescribe)) {
            adDescribe = DEFAULT_STR;
        }
        sInstance = new DcAdService(urls, adTitle, adDetail, adDescribe, isChinaMainland);
    }

    @Override
    public String create(String placementId) {
        return create(placementId, DcAdType.REWARD, DEFAULT_STR);
    }

    @Override
    public String create(String placementId, String jumpUrl) {
        return create(placementId, DcAdType.REWARD, jumpUrl);
    }

    @Override
    public String create(String placementId, DcAdType dcAdType, String jumpUrl) {
        // Each call draws a new random UUID, so registering the same placement twice gives two
        // independent entries that each need loading.
        String ref = UUID.randomUUID().toString();
        videoBeanMap.put(ref, new VideoBean(placementId, dcAdType, false, jumpUrl));
        return ref;
    }

    @Override
    public boolean getStatus(String adRef) {
        // While any show is in progress, every reference reports not ready.
        if (!TextUtils.isEmpty(showRef)) {
            return false;
        }
        VideoBean videoBean = videoBeanMap.get(adRef);
        return videoBean != null && videoBean.isPrepared;
    }

    @Override
    public void load(String adRef, int timeout, Action1<AdLoadResult> action1) {
        // The order of these checks decides which code the caller sees: 105 for missing URLs, 106
        // for an unknown reference, 107 for a non-positive timeout, 102 when no file can be
        // resolved. Example: an unknown ref with timeout 0 gets 106, not 107.
        if (null == urls) {
            action1.call(new AdLoadResult(false, 105, "prefixUrl error"));
            return;
        }
        VideoBean videoBean = videoBeanMap.get(adRef);
        if (null == videoBean) {
            action1.call(new AdLoadResult(false, 106, "adRef error"));
            return;
        }
        if (timeout <= 0) {
            action1.call(new AdLoadResult(false, 107, "timeout params error"));
            return;
        }
        File file = videoFileManager.getFile(videoBean.placementId);
        if (file == null) {
            action1.call(new AdLoadResult(false, 102, "unknown error"));
            return;
        }
        // A file already on disk counts as prepared with no download, and success always carries
        // code -1.
        boolean exist = file.exists();
        if (exist) {
            videoBean.isPrepared = true;
            action1.call(new AdLoadResult(true, -1, "success"));
            return;
        }
        // Downloader receives the URLs as an iterator together with the timeout; any download
        // error is reported as code 100 with reason timeout, whatever the exception was.
        Downloader.download(activity, Arrays.asList(urls).iterator(), videoBean.placementId, file, timeout, new Downloader.DownloadListener() {
            @Override
            public void onSuccess() {
                videoBean.isPrepared = true;
                action1.call(new AdLoadResult(true, -1, "success"));
            }
            @Override
            public void onError(Exception e) {
                action1.call(new AdLoadResult(false, 100, "timeout"));
            }
        });
    }

    @Override
    public void show(String adRef, Action2<Boolean, AdShowStatus> advert) {
        if (!TextUtils.isEmpty(showRef)) {
            // ad show busy
            advert.call(false, AdShowStatus.AD_BUSY);
            return;
        }
        VideoBean videoBean = videoBeanMap.get(adRef);
        if (null == videoBean) {
            // ad ref error
            advert.call(false, AdShowStatus.AD_SHOW_FAIL);
            return;
        }
        // This only resolves the path; unlike load, show does not check that the file exists or
        // that the entry is prepared.
        File file = videoFileManager.getFile(videoBean.placementId);
        if (file == null) {
            advert.call(false, AdShowStatus.AD_SHOW_FAIL);
            return;
        }
        // Set before startActivity so that a second show or a getStatus call during the launch
        // already sees the ad as busy.
        showRef = adRef;
        this.showCallBack = advert;

        Intent intent = new Intent(activity, DcAdActivity.class);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        intent.putExtra("dc_ad_game_title", adTitle);
        intent.putExtra("dc_ad_game_detail", adDetail);
        intent.putExtra("dc_ad_game_describe", adDescribe);
        // Only REWARD ads ask the ad screen for the second dialog.
        intent.putExtra("dc_ad_need_second_dialog", videoBean.dcAdType == DcAdType.REWARD);
        intent.putExtra("dc_ad_jump_url", videoBean.jumpUrl);
        activity.startActivity(intent);
    }

    @Override
    public void destroy(String adRef) {
        // Does not clear showRef or delete the downloaded file, so a reference destroyed mid-show
        // still completes through onComplete.
        videoBeanMap.remove(adRef);
    }

    public void onCreate(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        onCreate(activity, orientation);
    }

    public void onCreate(Activity activity, int orientation) {
        videoFileManager = new VideoFileManager(activity);
        this.activity = activity;
        this.orientation = orientation;
        // Landscape maps to sensor landscape; portrait and any other value, including undefined,
        // map to fixed portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Clears the busy marker before the callback, so the callback may start another show. The
     * stored callback is kept afterwards, so a repeated onComplete calls it again.
     */
    public void onComplete(boolean b, AdShowStatus adShowStatus) {
        showRef = null;
        if (null != showCallBack) {
            this.showCallBack.call(b, adShowStatus);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Returns null until init has been called.
     */
    public static DcAdService getInstance() {
        return sInstance;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRequestedOrientation() {
        return requestedOrientation;
    }

    public boolean isChinaMainland() {
        return isChinaMainland;
    }

}
