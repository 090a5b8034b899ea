/*
 * Runs Lua scripts in a Robolectric Corona activity and checks the Native bridge the cross adapter
 * exposes: ref 0 reaches the bound root preset, invoke calls a Java method named by its signature
 * string and returns a result or an error string, consume drains queued callback messages, and
 * unref releases a ref. Setup swaps in a test preset and exception rule through reflection, and
 * teardown puts the program's own back.
 */
package com.dc.angry.cross.corona;

import com.ansca.corona.CoronaActivity;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExRule;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.facade.INativePreset;
import com.naef.jnlua.LuaState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoronaCrossAdapterTest {

    /**
     * Mapped to the name Adder in setup, the name the Lua script asks the root for.
     */
    public interface IAdder {
        int add(List<Integer> values, Action1<String> done);
    }

    /** Hands out an adder that reports its sum to the callback as well as returning it. */
    private static final INativePreset PRESET = new INativePreset() {
        @Override
        public Object findDefaultService(String serviceName) {
            return findService(serviceName, "");
        }

        @Override
        public Object findService(String serviceName, String extra) {
            // Every service name gets the same adder; its callback text joins the service name,
            // the extra string and the sum with spaces.
            return (IAdder) (values, done) -> {
                int sum = values.stream().mapToInt(Integer::intValue).sum();
                done.call(serviceName + " " + extra + " " + sum);
                return sum;
            };
        }
    };

    /**
     * Signature strings already quoted for the Lua source, with parameter types written without
     * generics.
     */
    private static final String FIND = "'findService(java.lang.String,java.lang.String)'";
    private static final String ADD = "'add(java.util.List,com.dc.angry.base.arch.action.Action1)'";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Field adapter;
    private Field rule;
    private Object programsAdapter;
    private Object programsRule;

    @Before
    public void setUp() throws Exception {
        // The first bind of a process keeps its root; this test's preset must be that first one.
        adapter = CoronaCrossAdapter.class.getDeclaredField("sCoronaAdapter");
        adapter.setAccessible(true);
        programsAdapter = adapter.get(null);
        adapter.set(null, null);
        rule = DcEx.class.getDeclaredField("mRule");
        rule.setAccessible(true);
        programsRule = rule.get(null);
        ExternalApiMapper.map("Adder", IAdder.class);
        // Errors reach Lua as String.valueOf of the throwable, so the tests look for the exception
        // class name in them.
        DcEx.setRule(new IExRule() {
            @Override
            public String dump(Throwable throwable) {
                return String.valueOf(throwable);
            }

            @Override
            public String getDcExString(Throwable throwable) {
                return dump(throwable);
            }

            @Override
            public String getStack(Throwable throwable) {
                return dump(throwable);
            }
        });
        CoronaCrossAdapter.bind(INativePreset.class, PRESET);
    }

    /** The program's own root and exception rule serve the tests that follow. */
    @After
    public void tearDown() throws Exception {
        adapter.set(null, programsAdapter);
        rule.set(null, programsRule);
    }

    private LuaState run(String script) throws Exception {
        // The script goes to main.lua in the temporary folder and its path reaches the activity
        // through the corona.script property, cleared in finally so no later run picks it up.
        File file = folder.newFile("main.lua");
        Files.writeString(file.toPath(), script);
        System.setProperty("corona.script", file.getPath());
        try {
            Robolectric.buildActivity(CoronaActivity.class).setup();
        } finally {
            System.clearProperty("corona.script");
        }
        // The Lua state the script ran in, read after setup has run it.
        return CoronaCrossAdapter.getLuaState();
    }

    private static String global(LuaState luaState, String name) {
        luaState.getGlobal(name);
        // Popping the value leaves the Lua stack as it was; a global the script never set reads as
        // null, which the null checks rely on.
        String value = luaState.toString(-1);
        luaState.pop(1);
        return value;
    }

    @Test
    public void luaCallsTheRootsServiceAndDrainsItsCallback() throws Exception {
        // Ref 0 is the root; findService gets Adder and the literal string nil as extra, and the
        // adder's ref comes back as a string. add gets a JSON list and 7 as its callback, so sum
        // is 6 and the queued message has type 1, ref 7, function call and text Adder nil 6. A
        // second consume finds nothing left; after unref the adder's ref no longer resolves and
        // invoke's second result holds the error.
        LuaState luaState = run("local adder = tonumber(Native.invoke(0, " + FIND + ", {'Adder', 'nil'}))\n"
                + "sum = Native.invoke(adder, " + ADD + ", {'[1,2,3]', '7'})\n"
                + "local m = Native.consume()\n"
                + "message = m.messageType .. '|' .. m.ref .. '|' .. m.funcName .. '|' .. m.params[1]\n"
                + "drained = Native.consume()\n"
                + "Native.unref(adder)\n"
                + "_, released = Native.invoke(adder, " + ADD + ", {'[1]', '8'})\n");

        assertEquals("6", global(luaState, "sum"));
        assertEquals("1|7|call|Adder nil 6", global(luaState, "message"));
        assertNull(global(luaState, "drained"));
        assertTrue(global(luaState, "released").contains("NullPointerException"));
    }

    @Test
    public void unknownRefAndBadSignatureComeBackAsTheErrorString() throws Exception {
        // Ref 99 was never handed out and the second signature names a method findService lacks;
        // each call gives nil and an error string.
        LuaState luaState = run("unknown, unknownError = Native.invoke(99, " + FIND + ", {'Adder', ''})\n"
                + "bad, badError = Native.invoke(0, 'findService(java.lang.String)', {'Adder'})\n");

        assertNull(global(luaState, "unknown"));
        assertTrue(global(luaState, "unknownError").contains("NullPointerException"));
        assertNull(global(luaState, "bad"));
        assertTrue(global(luaState, "badError").contains("has no method findService(java.lang.String)"));
    }
}
