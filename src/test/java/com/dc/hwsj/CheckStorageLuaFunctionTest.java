package com.dc.hwsj;

import android.os.Environment;
import android.os.Looper;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckStorageLuaFunctionTest {

    private LuaState lua;

    /**
     * checkStorage(mb, cb) answers statusCode true only while the free space exceeds the request:
     * 1 GiB free holds 1 MB, but not 2000 MB after a call that fitted, nor 4096 MB, whose size in
     * bytes is past the int range; nor 1 MB once no free block is available to apps.
     */
    @Test
    public void statusCodeSaysWhetherTheRequestFitsInTheFreeSpace() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 * 262144, 262144, 262144);
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
            @Override
            public void onLoaded(CoronaRuntime runtime) {
                lua = runtime.getLuaState();
                lua.register("liblua", new NamedJavaFunction[]{new CheckStorageLuaFunction()});
                lua.pop(1);
            }

            @Override
            public void onStarted(CoronaRuntime runtime) {}

            @Override
            public void onResumed(CoronaRuntime runtime) {}

            @Override
            public void onSuspended(CoronaRuntime runtime) {}

            @Override
            public void onExiting(CoronaRuntime runtime) {}
        });
        Robolectric.buildActivity(CoronaActivity.class).setup();

        assertEquals("true", checkStorage(1));
        assertEquals("false", checkStorage(2000));
        assertEquals("false", checkStorage(4096));
        // Free blocks that apps may not use (reserved) do not count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 * 262144, 262144, 0);
        assertEquals("false", checkStorage(1));
    }

    private String checkStorage(int megabytes) {
        lua.getGlobal("load");
        lua.pushString("liblua.checkStorage(" + megabytes + ", function(t) answer = tostring(t.statusCode) end)");
        lua.call(1, 1);
        lua.call(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        lua.getGlobal("answer");
        String answer = lua.toString(-1);
        lua.pop(1);
        return answer;
    }
}
