package com.dc.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.ansca.corona.CoronaEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.time.Duration;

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
        File disk = new File(".");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StartupActivity.class, launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(LuaActivity.class, next).setup().get();
        // Callbacks that the runtime's dispatcher posts run before the program ends: the main
        // looper has to stay idle for a while, with no timer of the script's left to fire. Its
        // clock follows the wall clock, so what the app posts with a delay runs when it is due.
        long clock = System.currentTimeMillis();
        for (int quiet = 0; quiet < 10; quiet = ShadowLooper.shadowMainLooper().isIdle() && !CoronaEnvironment.hasPendingTimers() ? quiet + 1 : 0) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(System.currentTimeMillis() - clock));
            clock = System.currentTimeMillis();
            while (answerStartedScreen(game)) {
                quiet = -1;
            }
            Thread.sleep(20);
        }
    }

    /**
     * The host's part for a screen of the app that the activity started for a result: runs it and
     * hands its result back, as Android does. Answers whether one was started.
     */
    public static boolean answerStartedScreen(Activity activity) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        // plain starts (no request code) are listed here too; the host follows only the launch's
        ResolveInfo screen = activity.getPackageManager().resolveActivity(started.intent, 0);
        if (started.requestCode >= 0 && screen != null) {
            Activity shown = Robolectric.buildActivity(Class.forName(screen.activityInfo.name).asSubclass(Activity.class),
                    started.intent).setup().get();
            shadowOf(activity).receiveResult(started.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        }
        return true;
    }
}
