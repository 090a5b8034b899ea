package com.dc.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * The host's video player (robolectric.properties): a VideoView plays the local file that it is
 * given through Robolectric's MediaPlayer, on the main looper's clock, and calls the app's
 * listeners as a device's does. The players here decode nothing, so every file plays for one
 * second; a missing file ends in the error listener. (Robolectric's own VideoView never prepares,
 * plays or ends.)
 */
@Implements(VideoView.class)
public class ShadowHostVideoView extends ShadowVideoView {
    private static final int LENGTH_MS = 1000;

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean ended;

    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        String path = uri.getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(LENGTH_MS, 0));
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (getOnPreparedListener() != null) {
                getOnPreparedListener().onPrepared(mp);
            }
        });
        player.setOnCompletionListener(mp -> {
            ended = true;
            super.stopPlayback();
            if (getOnCompletionListener() != null) {
                getOnCompletionListener().onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> getOnErrorListener() != null && getOnErrorListener().onError(mp, what, extra));
        if (new File(path).isFile()) {
            try {
                player.setDataSource(path);
                player.prepareAsync();
                return;
            } catch (IOException e) {
                // told as an error below
            }
        }
        MediaPlayer.OnErrorListener error = getOnErrorListener();
        if (error != null) {
            new Handler(Looper.getMainLooper()).post(() -> error.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    /** Before the player is prepared the app seeks again once it is (as DcAdActivity does). */
    @Implementation
    @Override
    protected void seekTo(int msec) {
        super.seekTo(msec);
        if (prepared) {
            player.seekTo(msec);
        }
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        if (prepared) {
            player.start();
        }
    }

    @Implementation
    @Override
    protected void pause() {
        super.pause();
        if (prepared) {
            player.pause();
        }
    }

    @Implementation
    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        if (prepared) {
            player.stop();
        }
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Implementation
    @Override
    protected int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    @Implementation
    @Override
    protected boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Whether the video played to its end since this was last asked (the screen then waits for the user). */
    public boolean endedSinceAsked() {
        boolean answer = ended;
        ended = false;
        return answer;
    }
}
