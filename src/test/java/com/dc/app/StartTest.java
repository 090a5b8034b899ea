/*
 * Robolectric tests of the launch path: StartupActivity is built from the app's launcher intent,
 * and the test reads which activity it started, if any. SDK services are swapped in the
 * process-wide default container through put and override, and each swap queues a restore that
 * tearDown replays newest first. The cases cover the mainland protocol, the stored overseas EEA
 * answer, a live game activity under each launcher model, and a full start whose Lua script path
 * is passed in the corona.script system property.
 */
package com.dc.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.ThirdParamsCallHelp;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.cross.corona.CoronaCrossAdapter;
import com.dc.angry.dispatcher.service.ServiceHolderImpl;
import com.dc.angry.utils.sp.PreferManager;
import com.naef.jnlua.LuaState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Holds the main.lua written by the full-start test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clearing the Android service's activity keeps a live activity set by
     * aLiveGameActivityFollowsTheLauncherModel from changing where a later launch goes.
     */
    @Before
    public void setUp() {
        // The SDK lives as long as the process, which here outlives one test's activities.
        ServiceFinderProxy.findService(IAndroidService.class).initActivity(null);
    }

    @After
    public void tearDown() {
        // Reverse order matters when one api was put twice, as protocolAnswers is in
        // onTheMainlandTheProtocolDecides: the oldest saved service, the SDK's own, is registered
        // last and stays in place.
        for (int i = restore.size() - 1; i >= 0; i--) {
            restore.get(i).run();
        }
        // Reset so later tests don't load this test's script or keep the single-task model set in
        // aLiveGameActivityFollowsTheLauncherModel.
        System.clearProperty("corona.script");
        ThirdParamsCallHelp.Companion.getInstance().setLauncherModel(ThirdParamsCallHelp.MODEL_DEFAULT);
    }

    /** Builds StartupActivity from the launcher intent; answers the activity it starts, or null. */
    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StartupActivity.class, launcher).setup();
        // Null when StartupActivity started nothing, as after a refused protocol or with a live
        // game activity under the default model.
        return shadowOf(app).getNextStartedActivity();
    }

    private final List<Runnable> restore = new ArrayList<>();

    private void put(Class<?> api, Object service) {
        ServiceHolderImpl services = (ServiceHolderImpl) ServiceFinderProxy.getServiceDispatcher().getDefaultServiceContainer();
        // Captured before the swap, so the restore brings back whatever is in place now, which may
        // be an earlier override rather than the SDK's own service.
        Object before = ServiceFinderProxy.findService(api);
        restore.add(() -> services.registerFactory(api, "", () -> before));
        // The factory hands out the same instance on every find until tearDown restores the
        // previous one.
        services.registerFactory(api, "", () -> service);
    }

    /** Puts a copy of the SDK's service in place whose one method answers the given value. */
    private <T> void override(Class<T> api, String method, Object answer) {
        T real = ServiceFinderProxy.findService(api);
        // Any call to a method of that name, whatever its parameters, answers the fixed value;
        // every other call is forwarded to the service that was in place before the swap.
        put(api, Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, m, args) -> m.getName().equals(method) ? answer : m.invoke(real, args)));
    }

    /**
     * Every call on the replacement protocol service counts once and succeeds at once with
     * isAccept set, so a test can tell whether the protocol was shown and steer the launch.
     */
    private AtomicInteger protocolAnswers(boolean accept) {
        AtomicInteger shown = new AtomicInteger();
        IProtocolService.ProtocolShowResult result = new IProtocolService.ProtocolShowResult();
        result.isAccept = accept;
        put(IProtocolService.class, Proxy.newProxyInstance(IProtocolService.class.getClassLoader(),
                new Class<?>[]{IProtocolService.class}, (proxy, m, args) -> {
                    shown.incrementAndGet();
                    return Tasker.success(result);
                }));
        return shown;
    }

    @Test
    public void theLauncherReachesTheGameWhoseScriptCallsLibluaAndNative() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 is 3221225472 bytes, 3 GiB; the script's getTotalMemory answers it as 3072,
        // checked below.
        memory.totalMem = 3L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 blocks with 1000 free and 1000 available to apps, enough for the script's 1 MB
        // checkStorage to answer true.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 1_000, 1_000);
        File script = folder.newFile("main.lua");
        Files.writeString(script.toPath(), "memory = liblua.getTotalMemory()\n"
                + "liblua.checkStorage(1, function(result) storage = tostring(result.statusCode) end)\n"
                + "local device = Native.invoke(0, 'findDefaultService(java.lang.String)', {'DeviceService'})\n"
                + "id = Native.invoke(tonumber(device), 'getDcDeviceId()', {})\n"
                + "engine = Native.invoke(tonumber(device), 'getEngineInfo(java.lang.String)', {'engineType'})\n"
                + "process = Native.invoke(tonumber(device), 'getCurrentMemory()', {})\n");
        System.setProperty("corona.script", script.getPath());

        Intent game = launch();
        assertEquals(LuaActivity.class.getName(), game.getComponent().getClassName());
        Robolectric.buildActivity(LuaActivity.class, game).setup();
        // Running the posted main-thread work lets the script's callbacks, such as checkStorage's,
        // set their globals before they are read.
        ShadowLooper.idleMainLooper();

        LuaState lua = CoronaCrossAdapter.getLuaState();
        assertEquals("3072", global(lua, "memory"));
        assertEquals("true", global(lua, "storage"));
        assertEquals(ServiceFinderProxy.findService(IDeviceService.class).getDcDeviceId(), global(lua, "id"));
        assertEquals("corona", global(lua, "engine"));
        JSONObject process = JSON.parseObject(global(lua, "process"));
        assertTrue(process.toJSONString(), process.getFloatValue("uniqueMemory") > 0 && process.getFloatValue("totalMemory") >= process.getFloatValue("uniqueMemory"));
    }

    private static String global(LuaState lua, String name) {
        lua.getGlobal(name);
        String value = lua.toString(-1);
        // Popping the value keeps the Lua stack as it was before getGlobal.
        lua.pop(1);
        return value;
    }

    @Test
    public void withoutAProtocolServiceTheGameStartsAtOnce() {
        override(IDeviceInnerService.class, "isChineseMainland", true);
        // With no protocol service registered, the mainland check does not hold the launch back.
        put(IProtocolService.class, null);
        assertEquals(LuaActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void onTheMainlandTheProtocolDecides() {
        override(IDeviceInnerService.class, "isChineseMainland", true);
        AtomicInteger shown = protocolAnswers(true);
        assertEquals(LuaActivity.class.getName(), launch().getComponent().getClassName());
        // Accepted exactly once, and the game activity is started.
        assertEquals(1, shown.get());

        protocolAnswers(false);
        // The second protocolAnswers call replaces the first; a refusal leaves nothing started.
        assertNull(launch());
    }

    @Test
    public void overseasTheStoredEeaAnswerDecidesWhetherTheProtocolShows() {
        override(IPackageInnerService.class, "isShowProtocolOversea", true);
        AtomicInteger shown = protocolAnswers(true);
        // A stored 0 skips the protocol, so the counter stays at 0; the stored 1 below shows it
        // once.
        PreferManager.set("is_request_in_eea_or_unknown", 0);
        assertEquals(LuaActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(0, shown.get());

        PreferManager.set("is_request_in_eea_or_unknown", 1);
        assertEquals(LuaActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(1, shown.get());
    }

    @Test
    public void aLiveGameActivityFollowsTheLauncherModel() {
        // A plain running activity stands in as the live game activity held by the Android
        // service.
        Activity running = Robolectric.buildActivity(Activity.class).setup().get();
        IAndroidService androidService = ServiceFinderProxy.findService(IAndroidService.class);

        ThirdParamsCallHelp.Companion.getInstance().setLauncherModel(ThirdParamsCallHelp.MODEL_DEFAULT);
        androidService.initActivity(running);
        // Under the default model, a live game activity keeps StartupActivity from starting
        // anything.
        assertNull(launch());

        ThirdParamsCallHelp.Companion.getInstance().setLauncherModel(ThirdParamsCallHelp.MODEL_ACTIVITY_SINGLE_TASK_);
        androidService.initActivity(running);
        Intent game = launch();
        // Under the single-task model, the game activity is started again with
        // FLAG_ACTIVITY_CLEAR_TOP as its only flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, game.getFlags());
    }
}
