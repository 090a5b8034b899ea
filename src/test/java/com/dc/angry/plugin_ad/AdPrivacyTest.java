package com.dc.angry.plugin_ad;

import android.app.Dialog;

import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.Tasker;
import com.dc.app.LuaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The personalised-ads decision that ends the privacy step, once the region of the player's IP is
 * known (AdPrivacy.resolveStatus).
 */
@RunWith(RobolectricTestRunner.class)
public class AdPrivacyTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(LuaActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private static AdPrivacyStatus status(boolean isAdult, String country, String province) {
        return new AdPrivacyStatus(isAdult, null, "203.0.113.7", country, province, null);
    }

    /** Runs the decision on the status; what it decided, once the main looper has run. */
    private static AtomicReference<AdPrivacyStatus> decide(AdPrivacyStatus status) throws Exception {
        Method resolve = AdPrivacy.class.getDeclaredMethod("resolveStatus", AdPrivacyStatus.class, IAwait.class);
        resolve.setAccessible(true);
        AtomicReference<AdPrivacyStatus> decided = new AtomicReference<>();
        resolve.invoke(AdPrivacy.INSTANCE, status, new Tasker.StubAwait<AdPrivacyStatus>() {
            @Override
            public void onSuccess(AdPrivacyStatus value) {
                decided.set(value);
            }
        });
        ShadowLooper.idleMainLooper();
        return decided;
    }

    private static Boolean personalized(AdPrivacyStatus status) throws Exception {
        return decide(status).get().isPersonalized();
    }

    /** A minor gets no personalised ads, even where the player would be asked; outside the asked US states an adult gets them; without a region nothing is decided. */
    @Test
    public void theDecisionFollowsAgeAndRegion() throws Exception {
        assertEquals(false, personalized(status(false, "US", "US-CA")));
        assertEquals(true, personalized(status(true, "US", "US-NY")));
        assertNull(personalized(status(true, null, null)));
    }

    /**
     * In an asked US state an adult is asked; the answer decides, is reported to the big-data
     * monitor (not in the build yet: the test stands in for it), and is kept for the next decision
     * without asking again.
     */
    @Test
    public void inAnAskedStateTheAdultIsAskedOnceAndTheAnswerIsKept() throws Exception {
        List<Object> monitored = new ArrayList<>();
        AdEventDelegate.INSTANCE.setBigDataMonitorService((tag, extra) -> monitored.add(extra.get("event_payload")));
        ShadowDialog.reset();
        AdPrivacyStatus california = status(true, "US", "US-CA");
        AtomicReference<AdPrivacyStatus> decided = decide(california);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.rejectButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, decided.get().isPersonalized());
        assertEquals(1, monitored.size());
        assertTrue(monitored.get(0).toString(), monitored.get(0).toString().contains("\"ad_is_personalized_select\":false"));

        ShadowDialog.reset();
        assertEquals(false, personalized(california));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
