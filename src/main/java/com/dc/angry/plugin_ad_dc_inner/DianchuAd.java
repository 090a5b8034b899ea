/*
 * Manages one ad video identified by its URL. The constructor uses the cached file when the cache
 * has a record and the file still exists. Otherwise it downloads the video on a new thread into a
 * temporary file and renames it on success. In either case prepared marks the ad ready and arms
 * playAction to show an AdDialog, and the constructor's callback receives the result together with
 * this instance. play stores the result listener and runs playAction; pause, resume and destroy
 * are forwarded to the dialog.
 */
package com.dc.angry.plugin_ad_dc_inner;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dc.angry.plugin_ad_dc_inner.utils.Action1;
import com.dc.angry.plugin_ad_dc_inner.utils.Action2;
import com.dc.angry.plugin_ad_dc_inner.utils.Action3;
import com.dc.angry.plugin_ad_dc_inner.utils.Downloader;
import com.dc.admonitor.sdk.utils.Tools;

import java.io.File;
import java.util.Arrays;

class DianchuAd {
    private final Activity activity;

    // 有效状态
    private boolean status = false;

    // 准备完成前直接回调失败, 准备完成之后替换为播放任务
    private Runnable playAction;

    // 播放结果回调
    private Action1<Boolean> playListener;

    private AdDialog dialog;

    /**
     * The callback receives (success, message, ad). On the download path ad is null when the
     * download fails, and the callback runs on the download thread.
     */
    DianchuAd(Activity activity, String[] urls, String url, IAdCache adCache, Action3<Boolean, String, DianchuAd> action) {
        this.activity = activity;
        File cacheDir = activity.getCacheDir();
        File adCacheDir = new File(cacheDir, "plugin_ad_dc_inner");
        adCacheDir.mkdirs();

        // A record whose file is gone falls through to a fresh download under a new record.
        if (adCache.contains(url)) {
            String name = adCache.get(url);
            File file = new File(adCacheDir, name);
            if (file.exists()) {
                this.prepared(activity, file, (res, msg) -> action.call(res, msg, this));
                return;
            }
        }
        // The name is the URL's md5 plus everything from its last dot, e.g. "…/clip.mp4" becomes
        // "<md5>.mp4".
        final String fileName = Tools.md5(url) + url.substring(url.lastIndexOf("."));
        Pair pair = new Pair();
        pair.key = url;
        pair.value = fileName;
        // The record is saved before the download starts.
        adCache.put(pair);

        // The download lands under a "temp" prefix so that an incomplete file never carries the
        // name the cache looks up.
        String tempFileName = "temp" + fileName;
        File file = new File(adCacheDir, tempFileName);

        // Until the ad is prepared, play reports failure immediately.
        playAction = () -> playListener.call(false);
        Runnable download = () -> Downloader.download(activity, Arrays.asList(urls).iterator(), url, file, new Downloader.DownloadListener() {
            @Override
            public void onSuccess() {
                File newFile = new File(adCacheDir, fileName);
                // If the rename fails, the temp file is deleted and failure is reported just as
                // for a download error.
                if (file.renameTo(newFile)) {
                    prepared(activity, newFile, (res, msg) -> action.call(res, msg, DianchuAd.this));
                } else {
                    file.delete();
                    action.call(false, "下载广告失败", null);
                }
            }

            @Override
            public void onError(Exception e) {
                file.delete();
                action.call(false, "下载广告失败", null);
            }
        });
        Thread downloadThread = new Thread(download);
        downloadThread.start();
    }

    /**
     * Marks the ad valid and replaces playAction. The file is checked again at play time, since
     * init's cleanup can delete cached files.
     */
    private void prepared(Context context, File file, Action2<Boolean, String> action) {
        status = true;
        playAction = () -> {
            if (file.exists()) {
                // The dialog is created and shown on the UI thread. Its listener forwards only the
                // success flag to playListener.
                activity.runOnUiThread(() -> {
                    Uri uri = Uri.fromFile(file);
                    dialog = new AdDialog(activity, uri);
                    dialog.show();
                    dialog.setOnDianchuAdCompletionListener((success, msg) -> playListener.call(success));
                });
            } else {
                playListener.call(false);
            }
        };
        action.call(true, "视频准备成功");
    }

    // 播放视频广告
    void play(Action1<Boolean> playListener) {
        // Must be assigned before running playAction, which reads this field.
        this.playListener = playListener;
        playAction.run();
    }

    // 有效状态
    boolean getStatus() {
        return status;
    }

    /**
     * Only dismisses. The dialog's dismiss listener then releases the player.
     */
    void destroy() {
        if (dialog == null) return;
        activity.runOnUiThread(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public void onPause() {
        if (dialog != null) {
            dialog.onPause();
        }
    }

    public void onResume() {
        if (dialog != null) {
            dialog.onResume();
        }
    }
}
