/*
 * Process-wide singleton that issues string refs for ads and routes calls to them. init loads the
 * cache records from SharedPreferences, trims them to the newest ten and builds ctor. ctor creates
 * a DianchuAd backed by an in-memory list that writes through to preferences. create must follow
 * init; it treats placeId as the video URL and stores the ad under a new ref once it is ready.
 * Pause and resume go to the ad most recently passed to show.
 */
package com.dc.angry.plugin_ad_dc_inner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dc.angry.plugin_ad_dc_inner.utils.Action1;
import com.dc.angry.plugin_ad_dc_inner.utils.Action3;
import com.dc.angry.plugin_ad_dc_inner.utils.AdStatus;
import com.dc.angry.plugin_ad_dc_inner.utils.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianchuAdManager {

    private static DianchuAdManager dianchuAdManager = null;

    /**
     * Ensures onResume acts only after a matching onPause.
     */
    private boolean isPause;

    /**
     * Next ref to hand out. It starts at 0 and advances on every create that passes validation,
     * even if that ad then fails.
     */
    private int currentRef;

    private Map<Integer, DianchuAd> ads = new HashMap<>();

    private DianchuAd currentAd;

    private String[] prefixUrl;

    /**
     * Maps a URL to a function that takes the ready callback and constructs the DianchuAd.
     */
    private Func1<String, Action1<Action1<DianchuAd>>> ctor;

    private DianchuAdManager() {
    }

    public static DianchuAdManager instance() {
        if (dianchuAdManager == null) {
            dianchuAdManager = new DianchuAdManager();
        }
        return dianchuAdManager;
    }

    public void init(Activity activity, String[] urls) {
        // The records are copied into an ArrayList because put appends to the list, and
        // Arrays.asList is fixed-size.
        Pair[] cache = cleanVideos(activity, getVideosRecord(activity));
        final List<Pair> list = new ArrayList<>(Arrays.asList(cache));
        prefixUrl = urls;
        ctor = (url) -> (action) -> new DianchuAd(activity, urls, url, new IAdCache() {
            @Override
            public boolean contains(String key) {
                for (Pair p : list) {
                    if (p.key.equals(key)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String get(String key) {
                for (Pair p : list) {
                    if (p.key.equals(key))
                        return p.value;
                }
                // DianchuAd calls get only after contains returns true.
                throw new RuntimeException("can not get ad!");
            }

            @Override
            public void put(Pair pair) {
                list.add(pair);
                // Each put rewrites the whole list. Trimming happens only in cleanVideos during
                // init.
                putVideoRecord(activity, list.toArray(new Pair[0]));
            }
        }, (success, msg, ad) -> {
            System.out.println(msg);
            if (success)
                action.call(ad);
            else
                action.call(null);
        });
    }

    /**
     * Result codes: 105 when init has not supplied URLs, 101 for a missing placeId, 100 when the
     * ad fails, and -1 with the ref on success. The callback may run synchronously on a cache hit
     * or on the download thread.
     */
    public void create(String placeId, Action3<String, Integer, String> action) {
        if (prefixUrl == null || prefixUrl.length == 0) {
            action.call(null, 105, "dc router no set");
            return;
        }
        if (placeId == null || placeId.isEmpty()) {
            action.call(null, 101, "placeId Missing");
            return;
        }
        // The ref is reserved before the ad is built, e.g. the first call gets "0" and the next
        // gets "1" even if "0" failed.
        final int ref = currentRef++;
        ctor.call(placeId).call(t -> {
            Log.d("DianchuAdManagerTalk", "create ad is null : " + (t == null));
            if (t != null) {
                ads.put(ref, t);
                action.call(String.valueOf(ref), -1, null);
            } else {
                action.call(null, 100, "TimeOut");
            }
        });

    }

    public void show(String ref, Action1<Boolean> action) {
        // Unparseable refs become Integer.MIN_VALUE, so the lookup misses and false is reported.
        int r = changeRef(ref);
        if (!ads.containsKey(r)) {
            action.call(false);
            return;
        }
        currentAd = ads.get(r);
        currentAd.play(action);
    }

    public AdStatus getStatus(String ref) {
        Log.d("getStatus", ref);
        // Empty refs are rejected before parsing.
        if (ref.isEmpty()) return AdStatus.INVALID;
        int r = changeRef(ref);

        if (!ads.containsKey(r)) {
            return AdStatus.INVALID;
        }
        DianchuAd ad = ads.get(r);
        return ad.getStatus() ? AdStatus.READY : AdStatus.INVALID;
    }

    public void destroy(String ref) {
        int r = changeRef(ref);
        if (!ads.containsKey(r)) return;
        DianchuAd ad = ads.get(r);
        ad.destroy();
        ads.remove(r);
    }

    public void onPause() {
        if (currentAd == null)
            return;
        isPause = true;
        currentAd.onPause();
    }

    public void onResume() {
        if (currentAd == null)
            return;
        if (isPause) {
            isPause = false;
            currentAd.onResume();
        }
    }

    /**
     * Records are appended in creation order, so the first entries are the oldest. With 13
     * records, the files for indexes 0–2 are deleted and records 3–12 are kept.
     */
    private Pair[] cleanVideos(Context context, Pair[] pairs) {
        if (pairs.length > 10) {
            for (int i = 0; i < pairs.length - 10; i++) {
                String fileName = pairs[i].value;
                File cacheDir = context.getCacheDir();
                String prefix = "plugin_ad_dc_inner";
                File file = new File(new File(cacheDir, prefix), fileName);
                if (file.exists())
                    file.delete();
            }
            pairs = Arrays.copyOfRange(pairs, pairs.length - 10, pairs.length);
        }
        return pairs;
    }

    private Pair[] getVideosRecord(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DianchuAdManager", Context.MODE_PRIVATE);
        // The default "[]" yields an empty array on first run.
        String record = sharedPreferences.getString("videos", "[]");
        List<Pair> list = JSON.parseArray(record, Pair.class);
        return list.toArray(new Pair[0]);
    }

    final void putVideoRecord(Context context, Pair[] pairs) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DianchuAdManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("videos", JSON.toJSONString(pairs));
        // apply() saves asynchronously without blocking the caller.
        editor.apply();
    }

    private int changeRef(String ref) {
        try {
            return Integer.parseInt(ref);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }
}
