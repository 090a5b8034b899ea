/*
 * Drives the agreement plugin through Robolectric, starting from the screens a user sees. Each
 * test either launches the app or calls AgreementSdk directly, then runs the main looper and reads
 * the latest dialog. It clicks that dialog's buttons and checks four results: the next activity
 * started, whether this process was killed, the stored agreement row, and the events that reached
 * the recorder. setUp installs the recorder, selects the mainland config, deletes the agreement
 * database and only then reruns the SDK's application start, so that start reads an empty store.
 * tearDown undoes the shared changes so the next test begins from the same state.
 */
package com.dc.angry.plugin_dc_protocol;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Process;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.facade.SDK;
import com.dc.angry.inner.service.external.DeviceService;
import com.dc.angry.plugin_dc_protocol.bean.ProtocolNewBean;
import com.dc.angry.plugin_dc_protocol.db.AppDatabase;
import com.dc.angry.plugin_dc_protocol.dialog.PlusProtocolHomeDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusReconfirmDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusMainlandPrivacyPolicyDialog;
import com.dc.angry.plugin_dc_protocol.dialog.PlusOverseaSpecialHomeDialog;
import com.dc.angry.plugin_dc_protocol.impl.IPrivacyListener;
import com.dc.app.LuaActivity;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.sp.PreferManager;
import com.dc.app.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ProtocolServiceTest {

    /** The big-data events that the agreement reports, taken in place of the SDK's monitor. */
    private static final List<Map<String, Object>> events = new ArrayList<>();
    /**
     * The tag is dropped and only the extra map is kept, in arrival order, so events.get(0) is the
     * first report made during a test.
     */
    private static final IBigDataMonitorService recorder = (tag, extra) -> events.add(extra);

    /**
     * Used both to build the launcher intent and, through its shadow, to read which activities
     * were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DeviceService device;
    private ProtocolService protocol;
    private IBigDataMonitorService monitor;

    @Before
    public void setUp() {
        ServiceFinderProxy.findService(IAndroidService.class).initActivity(null);
        // The found service is unwrapped to the concrete ProtocolService so the test can reach its
        // mBigDataMonitorService field.
        protocol = ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IProtocolService.class));
        // Kept so tearDown can put the real monitor back; the SDK's application outlives one test,
        // so the recorder would otherwise stay installed.
        monitor = protocol.mBigDataMonitorService;
        protocol.mBigDataMonitorService = recorder;
        // The list is static, so without clearing it, reports from an earlier test would shift the
        // indexes read by reason(events.get(...)).
        events.clear();
        // The config says mainland: the device service loads it, then the application starts as
        // CoronaApplication starts it.
        device = ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IDeviceInnerService.class));
        // tearDown reloads with false, so each test starts from this mainland config unless it
        // reloads the config itself.
        device.onServiceLoad(new DeviceService.Config(true, false, null, false));
        // A new user: no agreement stored (the SDK's application outlives one test).
        Utils.getApp().deleteDatabase("dc_protocol.db");
        // Runs after the database is deleted, so the start sees no stored agreement.
        SDK.Companion.getInstance().onApplicationCreate();
    }

    @After
    public void tearDown() {
        protocol.mBigDataMonitorService = monitor;
        // Clears the agreement flag that an accepting test leaves set on the shared device
        // service.
        device.setAgreeProtocol(false);
        device.onServiceLoad(new DeviceService.Config(false, false, null, false));
        // Forgets recorded process kills, so wasKilled(Process.myPid()) starts false in the next
        // test.
        ShadowProcess.reset();
    }

    /** Starts the app from the launcher; answers the dialog on top once the agreement SDK has shown it. */
    private Dialog launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes StartupActivity through create, start and resume, which is what triggers
        // the agreement check.
        Robolectric.buildActivity(StartupActivity.class, launcher).setup();
        return settle();
    }

    /** Runs the main looper through the agreement SDK's language checks; the dialog on top. */
    private static Dialog settle() {
        // Advances the paused main looper's clock by one second and runs every task due in that
        // span, so delayed work has run before the dialog is read.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        // This is the most recently created dialog, which may already be dismissed; tests check
        // isShowing separately.
        return ShadowDialog.getLatestDialog();
    }

    private static ProtocolNewBean mainlandRow() {
        return AppDatabase.getInstance().getAgreementNewDao().getProtocolData("zh-cn");
    }

    private String launchedScreen() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // it gives null when nothing was started since the last read.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String reason(Map<String, Object> event) {
        // The payload is a JSON string inside the event map. Its reason is "1" after agreeing and
        // "2" after a confirmed refusal, as the first test checks.
        return JSON.parseObject((String) event.get("event_payload")).getString("reason");
    }

    @Test
    public void onTheMainlandANewUserAgreesAndPlaysOrRefusesTwiceAndLeaves() {
        Dialog home = launch();
        assertTrue(home instanceof PlusProtocolHomeDialog);
        assertTrue(home.isShowing());
        TextView text = home.findViewById(R.id.dc_dialog_protocol_home_content);
        assertTrue(text.getText().toString().contains("Third-Party Information Sharing List"));
        // Agreeing dismisses the page; the looper idle lets the next activity start before the
        // assertions run.
        home.findViewById(R.id.dc_dialog_protocol_home_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isShowing());
        assertEquals(LuaActivity.class.getName(), launchedScreen());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Agreeing is the first report of this test, so it sits at index 0.
        assertEquals("1", reason(events.get(0)));

        home = launch();
        // A first refusal opens a confirmation dialog over the home page instead of closing it.
        home.findViewById(R.id.dc_dialog_protocol_home_reject).performClick();
        Dialog again = settle();
        assertTrue(again instanceof PlusReconfirmDialog);
        // Cancelling closes only the confirmation; the home page stays up for another answer.
        again.findViewById(R.id.dc_dialog_reconfirm_cancel).performClick();
        assertFalse(again.isShowing());
        assertTrue(home.isShowing());

        home.findViewById(R.id.dc_dialog_protocol_home_reject).performClick();
        // Confirming the second refusal dismisses the home page, starts no activity and kills the
        // process, which is reported at index 1.
        settle().findViewById(R.id.dc_dialog_reconfirm_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isShowing());
        assertNull(launchedScreen());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("2", reason(events.get(1)));
    }

    @Test
    public void aDocumentIsShownAsItsHtmlReadsAndClosesWithBack() {
        Dialog home = launch();
        // The HTML holds a head with a title, a style block and a script, and a body with a
        // heading, bold text, a list and a classed paragraph that contains a link.
        AgreementSdk.getInstance().showPrivacyPolicy(new WeakReference<>(ServiceFinderProxy.findService(IAndroidService.class).getActivity()),
                "<html><head><title>Title</title><style>.warn { color: #f00 } b { background-color: #ff0 }</style><script>run()</script></head>"
                        + "<body><h1>Privacy</h1><p>We keep <b>little</b> data.</p><ul><li>one</li><li>two</li></ul>"
                        + "<p class=\"warn\">Read <a href=\"https://example.org/more\">more</a></p></body></html>");
        Dialog document = settle();
        assertTrue(document instanceof PlusMainlandPrivacyPolicyDialog);
        assertEquals("Privacy Policy", ((TextView) document.findViewById(R.id.dc_dialog_base_protocol_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) document.findViewById(R.id.dc_dialog_base_protocol_content)).getText();
        String plain = text.toString();
        // Text inside title and script is left out of the shown content.
        assertFalse(plain.contains("Title"));
        assertFalse(plain.contains("run()"));
        // Each list item becomes a bullet line ending in a newline.
        assertTrue(plain.contains("\u2022 one\n\u2022 two\n"));

        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("little", plain.substring(text.getSpanStart(bold), text.getSpanEnd(bold)));
        // The background colour comes from the style block's rule for b, so it covers the same
        // text as the bold span.
        BackgroundColorSpan yellow = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
        assertEquals(Color.YELLOW, yellow.getBackgroundColor());
        assertEquals("little", plain.substring(text.getSpanStart(yellow), text.getSpanEnd(yellow)));
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("https://example.org/more", link.getURL());
        assertEquals("more", plain.substring(text.getSpanStart(link), text.getSpanEnd(link)));
        // The red colour comes from the .warn class rule and covers the classed paragraph, which
        // begins with the linked text.
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertTrue(plain.substring(text.getSpanStart(red), text.getSpanEnd(red)).startsWith("Read more"));

        // Back closes only the document; the home page underneath is still showing.
        document.findViewById(R.id.dc_dialog_base_protocol_back).performClick();
        assertFalse(document.isShowing());
        assertTrue(home.isShowing());
    }

    @Test
    public void theStoredAgreementDecidesWhetherTheHomePageShows() {
        // agreed under the old key: moved to the new one, stored for the language, no page
        PreferManager.set("is_agree_to_the_agreement", true);
        launch();
        assertEquals(LuaActivity.class.getName(), launchedScreen());
        // Read with a default of true, a false result shows the old key was overwritten with
        // false, not merely left in place.
        assertFalse(PreferManager.get("is_agree_to_the_agreement", true));
        assertTrue(mainlandRow().isIs_agree());

        // agreed before: no page
        launch();
        assertEquals(LuaActivity.class.getName(), launchedScreen());

        // an update waits: the page tells of it, and agreeing stores the agreement
        ProtocolNewBean row = mainlandRow();
        // Writes the stored row back with its update flag set, so the next launch treats the
        // agreement as changed.
        row.setIs_update(true);
        AppDatabase.getInstance().getAgreementNewDao().insert(row);
        Dialog home = launch();
        // While the page waits for an answer, no activity has been started.
        assertNull(launchedScreen());
        assertTrue(((TextView) home.findViewById(R.id.dc_dialog_protocol_home_content)).getText().toString().contains("updated"));
        home.findViewById(R.id.dc_dialog_protocol_home_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LuaActivity.class.getName(), launchedScreen());
        assertTrue(mainlandRow().isIs_agree());
        // Agreeing to the update clears the update flag and keeps the row agreed.
        assertFalse(mainlandRow().isIs_update());
        assertEquals("1", reason(events.get(0)));
    }

    @Test
    public void aCountrysHomePageAsksForEachConsentItNeeds() {
        // Switches to the non-mainland config and restarts the SDK's application so the country
        // pages apply.
        device.onServiceLoad(new DeviceService.Config(false, false, null, false));
        SDK.Companion.getInstance().onApplicationCreate();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        IPrivacyListener listener = new IPrivacyListener() {
            @Override
            public void agree() {
                answers.add("agree");
            }

            @Override
            public void refuse() {
                answers.add("refuse");
            }
        };

        // Shows the country home page directly on a plain activity, with results reported to the
        // listener.
        AgreementSdk.getInstance().showHomePage(new WeakReference<>(activity), false, "kr", listener);
        Dialog home = settle();
        assertTrue(home instanceof PlusOverseaSpecialHomeDialog);
        assertEquals("I am 14 years old or older.",
                ((TextView) home.findViewById(R.id.dc_dialog_oversea_sepcial_content2)).getText().toString());
        home.findViewById(R.id.dc_dialog_oversea_sepcial_agree).performClick();
        // Agreeing with boxes unticked only shows a toast; the listener is not called, as the
        // single entry checked below shows.
        assertEquals("Please tick every box to continue.", ShadowToast.getTextOfLatestToast());
        for (int box : new int[]{R.id.dc_dialog_oversea_sepcial_cb1, R.id.dc_dialog_oversea_sepcial_cb2, R.id.dc_dialog_oversea_sepcial_cb3}) {
            home.findViewById(box).performClick();
        }
        // Runs work posted by the box clicks before agreeing again.
        settle();
        home.findViewById(R.id.dc_dialog_oversea_sepcial_agree).performClick();
        assertEquals(List.of("agree"), answers);
        assertFalse(home.isShowing());

        // where the law asks for no age, the boxes come ticked; refusing asks again
        AgreementSdk.getInstance().showHomePage(new WeakReference<>(activity), false, "MX", listener);
        home = settle();
        // With no age requirement the age line is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.dc_dialog_oversea_sepcial_content2).getVisibility());
        home.findViewById(R.id.dc_dialog_oversea_sepcial_reject).performClick();
        assertTrue(settle() instanceof PlusReconfirmDialog);
        // Refusing opens a confirmation instead of telling the listener, so the answers are
        // unchanged.
        assertEquals(List.of("agree"), answers);
    }
}
