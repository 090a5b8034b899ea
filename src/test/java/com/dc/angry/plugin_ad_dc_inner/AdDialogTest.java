/*
 * Checks in Robolectric that AdDialog, given a URI to a video file that does not exist, reports
 * the ad as not watched and dismisses itself.
 */
package com.dc.angry.plugin_ad_dc_inner;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    /** A video that fails to play ends the ad as not watched and closes the full-screen dialog. */
    @Test
    public void aVideoThatFailsToPlayIsReportedAndClosed() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialog dialog = new AdDialog(game, Uri.fromFile(new File(game.getCacheDir(), "missing.mp4")));
        List<Boolean> watched = new ArrayList<>();
        dialog.show();
        // The listener is set after show and still catches the failure, which is only delivered
        // once the main looper runs below.
        dialog.setOnDianchuAdCompletionListener((ok, message) -> watched.add(ok));

        // Running the main looper lets the player's error reach the dialog.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(false), watched);
        assertFalse(dialog.isShowing());
    }
}
