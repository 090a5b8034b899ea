package com.dc.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dc.angry.plugin_dc_protocol.R;

import com.ansca.corona.CoronaEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gatewaystub.GatewayStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app as Android would, with Robolectric as the host,
 * and runs the Lua script named by -Dscript (default examples/example.lua) in the game activity.
 * The host's part: the stand-in gateway server runs on this machine from before Robolectric creates
 * the application until the program ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    @Test
    public void start() throws Exception {
        System.setProperty("corona.script", System.getProperty("script", "examples/example.lua"));
        Application app = RuntimeEnvironment.getApplication();
        // The device's memory and storage are this machine's.
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = os.getTotalMemorySize();
        memory.availMem = os.getFreeMemorySize();
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        grantInstallTimePermissions(app);
        File disk = new File(".");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        if (shadowOf(app).peekNextStartedActivity() == null && !answerAgreement(System.getProperty("agreement", "agree"))) {
            return;
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        shadowOf(startup).getNextStartedActivityForResult(); // followed here, not by answerStartedScreen
        Activity game = Robolectric.buildActivity(LuaActivity.class, next).setup().get();
        // Callbacks that the runtime's dispatcher posts run before the program ends: the main
        // looper has to stay idle for a while, with no timer of the script's left to fire and no
        // screen of the app's open. Its clock follows the wall clock, so what the app posts with a
        // delay runs when it is due.
        long clock = System.currentTimeMillis();
        for (int quiet = 0; quiet < 10; quiet = ShadowLooper.shadowMainLooper().isIdle() && !CoronaEnvironment.hasPendingTimers() && screens.isEmpty() ? quiet + 1 : 0) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(System.currentTimeMillis() - clock));
            clock = System.currentTimeMillis();
            while (answerStartedScreen(game)) {
                quiet = -1;
            }
            Thread.sleep(20);
        }
    }

    /**
     * The user's part when the start shows the agreement's home page (a new user, the config
     * saying mainland): prints it and agrees, or refuses and confirms the refusal when asked again.
     * Answers whether the app goes on.
     */
    private static boolean answerAgreement(String answer) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        Dialog home = ShadowDialog.getLatestDialog();
        if (home == null || !home.isShowing()) {
            return true;
        }
        System.out.println("agreement: " + ((TextView) home.findViewById(R.id.dc_dialog_protocol_home_content)).getText());
        if (!"refuse".equals(answer)) {
            home.findViewById(R.id.dc_dialog_protocol_home_agree).performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        home.findViewById(R.id.dc_dialog_protocol_home_reject).performClick();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        TextView refuse = ShadowDialog.getLatestDialog().findViewById(R.id.dc_dialog_reconfirm_ok);
        System.out.println("asked again: " + refuse.getText());
        refuse.performClick();
        System.out.println("the app exited: " + ShadowProcess.wasKilled(Process.myPid()));
        return false;
    }

    /**
     * The host's part at install: Android grants the normal permissions that the manifest asks
     * for, as the platform's own manifest rates them; dangerous ones wait for the user.
     */
    private static void grantInstallTimePermissions(Application app) throws Exception {
        List<String> asked = manifestPermissions(app);
        XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        while (platform.next() != XmlPullParser.END_DOCUMENT) {
            String name = platform.getAttributeValue(ANDROID, "name");
            if (platform.getEventType() == XmlPullParser.START_TAG && "permission".equals(platform.getName()) && asked.contains(name)
                    && (platform.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_NORMAL) {
                shadowOf(app).grantPermissions(name);
            }
        }
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The permissions that the app's manifest asks for. */
    private static List<String> manifestPermissions(Context app) throws PackageManager.NameNotFoundException {
        return List.of(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The app's screens that the game started (not for a result) and that the host runs until they finish. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** What a user presses to leave an ad whose video has played to its end. */
    private static final int[] CLOSE_BUTTONS = {com.dc.angry.plugin_ad_dc_inner_new.R.id.dc_ad_cancel,
            com.dc.angry.plugin_ad_dc_inner.R.id.btn_close};

    /**
     * The host's part for the screens of the app that the activity starts, as Android does: a
     * screen started for a result is run and its result handed back; one started plainly runs
     * beside the game until it finishes, and where its video (or that of a dialog over the game)
     * has played to its end and it waits for the user, the user closes it. Answers whether
     * anything happened.
     */
    public static boolean answerStartedScreen(Activity activity) throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
                return true;
            }
            if (closeEndedVideo(screen.get().getWindow().getDecorView())) {
                return true;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && closeEndedVideo(dialog.getWindow().getDecorView())) {
            return true;
        }
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
            answerPermissionDialog(activity, started.intent);
            return true;
        }
        ResolveInfo screen = activity.getPackageManager().resolveActivity(started.intent, 0);
        if (screen == null) {
            return true;
        }
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(
                Class.forName(screen.activityInfo.name).asSubclass(Activity.class), started.intent).setup();
        if (started.requestCode >= 0) {
            shadowOf(activity).receiveResult(started.intent, shadowOf(shown.get()).getResultCode(), shadowOf(shown.get()).getResultIntent());
        } else {
            screens.add(shown);
        }
        return true;
    }

    /**
     * The host's permission dialog, answered to the requester (the activity or its fragment): the
     * user allows the permissions that the manifest asks for, or refuses them with
     * -Dpermission=refuse; Android refuses the others without asking. What is allowed is granted.
     */
    private static void answerPermissionDialog(Activity activity, Intent request) throws PackageManager.NameNotFoundException {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> asked = manifestPermissions(activity);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            boolean allowed = asked.contains(names[i]) && !"refuse".equals(System.getProperty("permission"));
            if (allowed) {
                shadowOf(activity.getApplication()).grantPermissions(names[i]);
            }
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static boolean closeEndedVideo(View root) {
        if (root instanceof VideoView && ((ShadowHostVideoView) Shadow.extract(root)).endedSinceAsked()) {
            for (int id : CLOSE_BUTTONS) {
                View close = root.getRootView().findViewById(id);
                if (close != null && close.isShown()) {
                    return close.performClick();
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (closeEndedVideo(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
