package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.dc.admonitor.sdk.utils.Config;
import com.dc.angry.api.gateway.DynamicBackend;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.cross.corona.CoronaCrossAdapter;
import com.dc.angry.dispatcher.extra.ExceptionDumper;
import com.dc.angry.inner.service.external.DeviceService;
import com.dc.angry.utils.common.Utils;
import com.dc.app.AppStart;
import com.dc.app.LuaActivity;
import com.dc.ee.mtaihang.TaiHangLog;
import com.naef.jnlua.LuaState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Builds the game activity as the program does, with the liblua table that CoronaApplication
 * registers when the runtime loads, and runs Lua chunks on that runtime as the game's scripts do.
 */
final class LuaShell implements CoronaRuntimeListener {
    private static int started;
    private LuaState lua;

    /**
     * Each shell's Lua objects get refs of their own (firstRef, for native.lua): Java forgets a
     * ref when any holder of it goes, which would drop a later shell's object under the same ref.
     */
    static LuaShell start() throws Exception {
        // As in a new process, the game activity's bind makes the Native bridge's root, the user
        // centre's requests go through this app's gateway, errors reach Lua as the SDK dumps them,
        // the SDK's helpers follow this application's activities, the plain logs' native writer
        // opens this application's log folder, the advertising id is asked anew, and the ad
        // monitor reads its test server's setting anew, whatever another test set before.
        Field adapter = CoronaCrossAdapter.class.getDeclaredField("sCoronaAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
        Field gateway = DynamicBackend.class.getDeclaredField("mGatewayService");
        gateway.setAccessible(true);
        gateway.set(null, null);
        DcEx.setRule(new ExceptionDumper());
        Utils.init(RuntimeEnvironment.getApplication());
        Field logWriter = TaiHangLog.class.getDeclaredField("initNativeLibOk");
        logWriter.setAccessible(true);
        logWriter.set(TaiHangLog.getInstance(), false);
        Field aaid = DeviceService.class.getDeclaredField("googleId");
        aaid.setAccessible(true);
        aaid.set(ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IDeviceService.class)), null);
        Config.Test = Config.AreaUrl[0] = System.getProperty("admonitor.test_url", Config.Test);
        LuaShell shell = new LuaShell();
        CoronaEnvironment.addRuntimeListener(shell);
        Robolectric.buildActivity(LuaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        shell.run("firstRef = " + ++started * 100_000 + " answer = ''");
        return shell;
    }

    /**
     * Runs the chunk, then lets the main looper run what the runtime's dispatcher posts, and the
     * screens started for a result answer, until the chunk has set the global answer (10 s at
     * most); returns answer as text, or null.
     */
    String run(String chunk) throws Exception {
        lua.getGlobal("load");
        lua.pushString("answer = nil " + chunk);
        lua.call(1, 1);
        lua.call(0, 0);
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            while (AppStart.answerStartedScreen(CoronaEnvironment.getCoronaActivity())) {
                ShadowLooper.idleMainLooper();
            }
            lua.getGlobal("answer");
            String answer = lua.toString(-1);
            lua.pop(1);
            if (answer != null || System.currentTimeMillis() > end) {
                return answer;
            }
        }
    }

    @Override
    public void onLoaded(CoronaRuntime runtime) {
        lua = runtime.getLuaState();
    }

    @Override
    public void onStarted(CoronaRuntime runtime) {}

    @Override
    public void onResumed(CoronaRuntime runtime) {}

    @Override
    public void onSuspended(CoronaRuntime runtime) {}

    @Override
    public void onExiting(CoronaRuntime runtime) {}
}
