/*
 * Drives the in-house ad flow in Robolectric. DcAdService.show on a game activity starts
 * DcAdActivity; the test builds that activity from the recorded intent, then clicks its sound and
 * close buttons and the confirmation dialog. The callback given to show receives rewarded and
 * status, which are collected as one string for comparison.
 */
package com.dc.angry.plugin_ad_dc_inner_new.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.angry.plugin_ad_dc_inner_new.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DcAdActivityTest {

    /**
     * show (Lua showAd type 4) opens the ad screen with the configured texts; the sound button
     * mutes; closing before the end asks first, and Close there ends the ad as a cancelled watch.
     */
    @Test
    public void closingBeforeTheEndAsksAndGivesNoReward() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DcAdService ads = DcAdService.getInstance();
        // onCreate hands the service the game activity, from which show starts the ad screen.
        ads.onCreate(game);
        List<Object> ended = new ArrayList<>();
        ads.show(ads.create("placement"), (rewarded, status) -> ended.add(rewarded + " " + status));

        // Robolectric records started activities instead of launching them, so the intent is taken
        // and the activity is built from it by hand.
        Intent started = shadowOf(game).getNextStartedActivity();
        // The intent's data path names the video file; creating it empty lets the activity find a
        // file there.
        assertTrue(new File(started.getData().getPath()).createNewFile()); // the video that a load fetched
        DcAdActivity ad = Robolectric.buildActivity(DcAdActivity.class, started).setup().get();
        assertEquals("Featured game", ((TextView) ad.findViewById(R.id.dc_ad_game_title)).getText().toString());
        assertEquals("Watch the whole video to get the reward.", ((TextView) ad.findViewById(R.id.dc_ad_bottom_explain)).getText().toString());
        ImageView voice = ad.findViewById(R.id.dc_ad_video_voice);
        voice.performClick();
        // getCreatedFromResId tells which drawable the sound button shows after the click.
        assertEquals(R.drawable.dc_ad_voice_close, shadowOf(voice.getDrawable()).getCreatedFromResId());

        ad.findViewById(R.id.dc_ad_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Close the ad?", ((TextView) ask.findViewById(R.id.dc_ad_second_dialog_detail)).getText().toString());
        // Choosing close in the dialog ends the ad with rewarded false and status AD_CANCEL_WATCH,
        // and finishes the activity.
        ask.findViewById(R.id.dc_ad_second_dialog_close).performClick();

        assertEquals(List.of("false AD_CANCEL_WATCH"), ended);
        assertTrue(ad.isFinishing());
    }
}
