/*
 * Plays one local ad video in a full-screen dialog that has no title and cannot be closed with the
 * back key. Once the player is prepared, playback starts and a timer refreshes the progress bar
 * every 10 ms. When playback finishes, a close button appears. Success or an error is reported
 * through the completion listener, and the dialog is then dismissed. The owner forwards onPause
 * and onResume, and any dismissal releases the player.
 */
package com.dc.angry.plugin_ad_dc_inner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.dc.angry.plugin_ad_dc_inner.utils.DianchuAdCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

class AdDialog extends Dialog {
    private VideoView videoView;
    private final Uri videoUri;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set once playback finishes, so that onResume does not restart a video that has already
     * ended.
     */
    private boolean playbackCompleted = false;

    //进度条
    private ProgressBar mProgressBar = null;

    /**
     * This default only prints the result. DianchuAd replaces it right after show().
     */
    private DianchuAdCompletionListener mCompletionListener = (ad, message) -> System.out.printf("status:%b;message:%s", ad, message);

    private static final int THEME_RES_ID = android.R.style.Theme_NoTitleBar_Fullscreen;

    AdDialog(Context context, Uri videoUri) {
        super(context, THEME_RES_ID);
        this.videoUri = videoUri;
    }

    void setOnDianchuAdCompletionListener(DianchuAdCompletionListener listener) {
        this.mCompletionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_ad);

        //分辨率手动适配，这里采用全屏策略
        getWindow().getClass();
        // The window fills the screen on a white background and does not dim the activity behind
        // it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setDimAmount(0f);

        //初始化播放器
        videoView = findViewById(R.id.videoview);
        videoView.setSoundEffectsEnabled(false);//关闭点击音效
        // Playback waits until the player is prepared. The bar's maximum is the duration and its
        // progress is the current position, so both use the same time unit.
        videoView.setOnPreparedListener(() -> {
            videoView.start();

            mProgressBar = findViewById(R.id.progress_video);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax(videoView.getDuration());
            updateProgress();
        });

        videoView.setOnCompletionListener(() -> {
            playbackCompleted = true;
            showBackBtn();
        });

        // Errors are logged, reported through the completion listener, and close the dialog.
        videoView.setOnErrorListener(e -> {
            Log.d("AdTalk", "OnError:" + e.getMessage());
            mCompletionListener.onCompletion(false, "OnError:" + e.getMessage());
            dismiss();
            return true;
        });
        videoView.setVideoURI(videoUri);

        // Every dismissal goes through here, whether it comes from the close button, an error or
        // DianchuAd.destroy.
        setOnDismissListener(e -> releaseResources());
    }

    /**
     * Needs mProgressBar from the prepared callback and returns if it is still null. Any previous
     * task is cancelled first, so only one task ever updates the bar. The new task runs at once
     * and then every 10 ms.
     */
    private void updateProgress() {
        if (mProgressBar == null)
            return;
        if (timer == null)
            timer = new Timer();
        if (timerTask != null)
            timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (videoView != null) {
                    mProgressBar.setProgress(videoView.getCurrentPosition());
                }
            }
        };
        timer.schedule(timerTask, 0, 10);
    }

    /**
     * Reachable only from the completion callback, so a click always reports success (true) before
     * dismissing.
     */
    private void showBackBtn() {
        findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_close).setOnClickListener(e -> {
            mCompletionListener.onCompletion(true, "播放视频完成");
            dismiss();
        });
    }

    /**
     * Pauses first so the timer is cancelled. The player is then stopped and released, and
     * videoView is nulled so later onPause and onResume calls and the timer task do nothing.
     */
    private void releaseResources() {
        this.onPause();
        this.videoView.setSoundEffectsEnabled(true);//恢复点击音效
        if (videoView != null) {
            if (videoView.isPlaying())
                videoView.stopPlayback();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * The timer is cancelled and nulled, not just its task, because a cancelled java.util.Timer
     * cannot schedule again. updateProgress then builds a fresh one on resume.
     */
    void onPause() {
        if (videoView == null)
            return;
        if (videoView.isPlaying())
            videoView.pause();
        if (timer != null) {
            if (timerTask != null)
                timerTask.cancel();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Resumes only a video that is neither playing nor already finished, and restarts the progress
     * timer with it.
     */
    void onResume() {
        if (videoView == null)
            return;
        if (!videoView.isPlaying() && !playbackCompleted) {
            videoView.start();
            updateProgress();
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {

    }
}
