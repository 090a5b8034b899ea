/*
 * Plays one downloaded ad video with a countdown, a mute toggle and a close button, laid out
 * through ViewCalculateUtil. Playback always resumes through a seek: onPrepared and onResume seek
 * to the saved position, and the seek-complete listener calls show. show starts the video and
 * restarts the TimerHandler countdown. pause saves the position and stops the timer, and
 * completion marks the ad as watched. Closing early opens AdSecondDialog, whose continue action
 * resumes through show, and back presses are ignored.
 */
package com.dc.angry.plugin_ad_dc_inner_new.core;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dc.angry.lib_ad_dc.core.AdShowStatus;
import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.angry.plugin_ad_dc_inner_new.R;
import com.dc.angry.plugin_ad_dc_inner_new.utils.UIUtils;
import com.dc.angry.plugin_ad_dc_inner_new.utils.ViewCalculateUtil;

import java.lang.ref.WeakReference;

/**
 * Full-screen player for the ad video at the intent data URI. The outcome goes to
 * DcAdService.onComplete: true only when closed after the video ended, false on error or on
 * closing early.
 */
public class DcAdActivity extends Activity {

    /**
     * Playback position in milliseconds, saved by pause and reused by every seek. It is reset to 0
     * on completion.
     */
    private int currentPosition = 0;

    private VideoView videoView;
    private TextView countDownText;
    private ImageView closeBtn;

    private TimerHandler timerHandler;

    private String adTitle;
    private String adDetail;
    private String adDescribe;

    /**
     * Set once the video finishes. After that, show no longer starts playback and the close button
     * reports success.
     */
    private boolean isComplete;
    /**
     * Mute state. The prepared listener reads it, so a toggle made before the player is ready
     * still applies.
     */
    private boolean isSilence;
    /**
     * Captured in onPrepared and null until then, so an early mute toggle only flips the icon and
     * the flag.
     */
    private MediaPlayer mediaPlayer;

    private ImageView voiceView;

    /**
     * True from opening AdSecondDialog until its continue action runs.
     */
    private boolean isShowSecondDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_ad_dc);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        adTitle = intent.getStringExtra(EXTRA_TITLE);
        adDetail = intent.getStringExtra(EXTRA_DETAIL);
        adDescribe = intent.getStringExtra(EXTRA_DESCRIBE);

        UIUtils.getInstance(this);

        // initView must come before addListener, which uses closeBtn and voiceView, and before the
        // video listeners, which use timerHandler and countDownText.
        initView();

        addListener();

        videoView = findViewById(R.id.dc_ad_surface_view);
        videoView.setSoundEffectsEnabled(false);

        // Any playback error reports AD_SHOW_FAIL as a failed result and closes the screen.
        videoView.setOnErrorListener((mp, what, extra) -> {
            DcAdService.getInstance().onComplete(false, AdShowStatus.AD_SHOW_FAIL);
            finish();
            return false;
        });

        // The seek-complete listener is set before seeking, so the seek to the saved position is
        // what starts playback via show.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setVolume(isSilence ? 0 : 1, isSilence ? 0 : 1);

            mp.setOnSeekCompleteListener(mp1 -> show());

            videoView.seekTo(currentPosition);
        });

        // Completion stops and hides the countdown. currentPosition goes back to 0, and pause no
        // longer overwrites it.
        videoView.setOnCompletionListener(mp -> {
            isComplete = true;
            timerHandler.cancel();
            currentPosition = 0;
            countDownText.setVisibility(View.INVISIBLE);
        });

        videoView.setVideoURI(uri);
    }

    private void pause() {
        if (videoView != null) {
            if (!isComplete) {
                currentPosition = videoView.getCurrentPosition();
            } else {
                videoView.setBackgroundColor(getResources().getColor(R.color.black));
            }
            videoView.pause();
            timerHandler.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    private void show() {
        if (videoView != null && !isComplete) {
            videoView.start();
            countDownText.setVisibility(View.VISIBLE);
            // Remaining whole seconds, by integer division. For example, a 30000 ms video at
            // position 12500 gives 17, the first number the countdown shows.
            timerHandler.setTime((videoView.getDuration() - videoView.getCurrentPosition()) / 1000);
            timerHandler.start();
        }

        // Checked after starting, so a seek that finishes while the dialog is open, such as the
        // one from onResume, starts and then immediately pauses the video and timer.
        if (isShowSecondDialog) {
            pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes through the seek-complete listener. Before onPrepared no such listener is set,
        // and the prepared listener does its own seek.
        videoView.seekTo(currentPosition);
    }

    /**
     * Left empty so the back key cannot leave the ad. Only the close button, an error or
     * AdSecondDialog end the screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void initView() {

        countDownText = findViewById(R.id.dc_ad_count_down_text);
        ViewCalculateUtil.setTextSize(countDownText, 30);
        ViewCalculateUtil.setViewLayoutParam(countDownText, ViewGroup.LayoutParams.WRAP_CONTENT, 81, 20, 0, 0, 20);
        ViewCalculateUtil.setViewPadding(countDownText, 0, 0, 22, 82);

        closeBtn = findViewById(R.id.dc_ad_cancel);
        ViewCalculateUtil.setViewLayoutParamWithHeight(closeBtn, 80);

        ImageView gameImage = findViewById(R.id.dc_ad_game_icon);
        ViewCalculateUtil.setViewLayoutParam(gameImage, 192, 192, 133, 0, 46, 0);

        TextView title = findViewById(R.id.dc_ad_game_title);
        ViewCalculateUtil.setViewLayoutParam(title, 15, 0, 33, 0);
        ViewCalculateUtil.setTextSize(title, 50);
        title.setText(adTitle);

        TextView detail = findViewById(R.id.dc_ad_game_detail);
        ViewCalculateUtil.setViewLayoutParam(detail, 17, 0, 0, 0);
        ViewCalculateUtil.setTextSize(detail, 26);
        detail.setText(adDetail);

        ImageView videoBg = findViewById(R.id.dc_ad_surface_view_bg);
        ViewCalculateUtil.setViewLayoutParam(videoBg, 750, 750, 357, 0, 0, 0);

        videoView = findViewById(R.id.dc_ad_surface_view);
        ViewCalculateUtil.setViewLayoutParam(videoView, 357, 0, 0, 0);

        voiceView = findViewById(R.id.dc_ad_video_voice);
        ViewCalculateUtil.setViewLayoutParam(voiceView, 44, 0, 44, 0);

        TextView explain = findViewById(R.id.dc_ad_bottom_explain);
        ViewCalculateUtil.setViewLayoutParam(explain, 500, 227, 77, 0, 0, 0);
        ViewCalculateUtil.setTextSize(explain, 24);
        explain.setText(adDescribe);

        // Starts at 0; show sets the real remaining seconds before each start. Each tick writes
        // text such as "17 seconds".
        timerHandler = new TimerHandler(0, new WeakReference<>(countDownText), new TimerHandler.CallBack() {
            @Override
            public void currentTime(long time) {
                countDownText.setText(time + " seconds");
            }

            @Override
            public void finished() {

            }
        });
    }

    private void addListener() {
        // pause runs first, so both branches stop the video and timer. Only a completed video
        // reports success; otherwise the dialog offers to resume.
        closeBtn.setOnClickListener(v -> {

            pause();
            if (isComplete) {
                DcAdService.getInstance().onComplete(true, null);
                finish();
            } else {
                isShowSecondDialog = true;
                new AdSecondDialog(DcAdActivity.this, () -> {
                    isShowSecondDialog = false;
                    show();
                }).show();
            }
        });

        voiceView.setOnClickListener(v -> {

            if (mediaPlayer != null) {
                if (isSilence) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }
            }

            if (isSilence) {
                voiceView.setImageResource(R.drawable.dc_ad_voice_open);
            } else {
                voiceView.setImageResource(R.drawable.dc_ad_voice_close);
            }

            // The flag flips last, so the branches above read the old state: muted becomes audible
            // with the open icon, and the reverse.
            isSilence = !isSilence;
        });
    }

    /**
     * These keys must match the extras put in DcAdService.show.
     */
    private static final String EXTRA_TITLE = "dc_ad_game_title";

    private static final String EXTRA_DETAIL = "dc_ad_game_detail";

    private static final String EXTRA_DESCRIBE = "dc_ad_game_describe";
}
