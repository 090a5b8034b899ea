/*
 * Connects this Java module to the Corona Lua runtime. The private constructor adds a runtime
 * listener that, when a runtime loads, registers a Lua library "Native" with three functions:
 * invoke, unref and consume. bind builds the single instance once, giving it a
 * CoronaRemotePlatform and a CrossFacade, and clears the remote platform's state on every call.
 * Each Lua-facing function first stores the LuaState it was called with in a static field, which
 * getLuaState returns. getInstance refuses callers while an instance exists without a facade, so
 * bind must complete before Lua calls any Native function.
 */
package com.dc.angry.cross.corona;

import android.text.TextUtils;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.cross.CrossFacade;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.lang.reflect.Type;

/**
 * 用来衔接模块与corona框架
 */
public class CoronaCrossAdapter {


    private static CoronaCrossAdapter sCoronaAdapter;
    private CoronaRemotePlatform mRemotePlatform;
    private static LuaState luaState;

    private CrossFacade mCrossFacade;

    private static CoronaCrossAdapter getInstance() {
        if (sCoronaAdapter == null) {
            synchronized (CoronaCrossAdapter.class) {
                sCoronaAdapter = new CoronaCrossAdapter();
            }
        } else if (sCoronaAdapter.mCrossFacade == null) {
            // An instance with no facade means bind has not finished, so any use before then fails
            // here.
            throw new RuntimeException("please bind router entry before you do any thing!!!");
        }

        return sCoronaAdapter;
    }

    /**
     * 提供路由的入口
     */
    public static void bind(Type routerEntryWrapper, Object routerEntry) {
        if (sCoronaAdapter == null) {
            CoronaCrossAdapter coronaCrossAdapter = getInstance();
            coronaCrossAdapter.mRemotePlatform = new CoronaRemotePlatform();
            coronaCrossAdapter.mCrossFacade = new CrossFacade(coronaCrossAdapter.mRemotePlatform, routerEntryWrapper, routerEntry);

            // Registers a converter pair: the predicate accepts any Class assignable to Throwable,
            // and the formatter turns such a value into DcEx.dump text when it is serialized.
            coronaCrossAdapter.mCrossFacade.getAddCustomToStringConverter().call(new Tuple2<>((Func1<Boolean, Type>) type -> type instanceof Class && Throwable.class.isAssignableFrom(
                    (Class<?>) type),
                    (Func1<String, Object>) o -> DcEx.dump((Throwable) o)
            ));
        }

        // Runs on every bind, including repeated ones, so queued broker messages and remote
        // references from earlier use are discarded.
        cleanEnvironment();
    }

    private CoronaCrossAdapter() {
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
            @Override
            public void onLoaded(CoronaRuntime coronaRuntime) {
                // register leaves the library table on the Lua stack, so the following pop(1)
                // drops it to keep the stack balanced.
                coronaRuntime.getLuaState().register("Native", new NamedJavaFunction[]{new InvokeFunc(), new UnRefFunc(), new ConsumeFunc()});
                coronaRuntime.getLuaState().pop(1);
            }

            @Override
            public void onStarted(CoronaRuntime coronaRuntime) {
                Log.d("CoronaCrossAdapter", "onStarted");
            }

            @Override
            public void onSuspended(CoronaRuntime coronaRuntime) {
                Log.d("CoronaCrossAdapter", "onSuspended");
            }

            @Override
            public void onResumed(CoronaRuntime coronaRuntime) {
                Log.d("CoronaCrossAdapter", "onResumed");
            }

            @Override
            public void onExiting(CoronaRuntime coronaRuntime) {
                Log.d("CoronaCrossAdapter", "onExiting");
            }
        });
    }

    public static void destroy() {
        cleanEnvironment();
    }

    private static void cleanEnvironment() {
        sCoronaAdapter.mRemotePlatform.clearAll();
    }

    /**
     * 提供Lua的上下文
     */
    public static LuaState getLuaState() {
        return CoronaCrossAdapter.luaState;
    }

    // java方法提供给corona使用的接口

    /**
     * 调用Java方法
     */
    private static class InvokeFunc implements NamedJavaFunction {

        @Override
        public String getName() {
            return "invoke";
        }

        @Override
        public int invoke(LuaState luaState) {
            // Keeps the most recent LuaState so that getLuaState returns the state of the last
            // Native call.
            CoronaCrossAdapter.luaState = luaState;

            // Lua arguments are the object ref, the method signature and a params table, which
            // sits at the top of the stack (index -1).
            int ref = luaState.checkInteger(1);
            String methodSign = luaState.checkString(2);
            int paramsLength = luaState.length(-1);
            String[] params = new String[paramsLength];
            // Lua tables are 1-based while the array is 0-based: idx is the array slot and i,
            // after the increment, is the table key, so for {"a","b"} key 1 fills params[0] with
            // "a".
            for (int i = 0; i < paramsLength; ) {
                int idx = i++;
                luaState.rawGet(-1, i);
                params[idx] = luaState.toString(-1);
                // Popping the fetched value leaves the params table back at index -1 for the next
                // rawGet.
                luaState.pop(1);
            }
            String[] result;
            try {
                String retObSerialized = getInstance().mCrossFacade.getLocalPlatform().invoke(ref, methodSign, params);
                // A null return is stored as "", so null and an empty string both reach Lua as nil
                // below.
                result = new String[]{retObSerialized == null ? "" : retObSerialized, ""};
            } catch (Throwable e) {
                result = new String[]{"", DcEx.dump(e)};
            }

            // On success one value is returned (the string, or nil when empty); on failure two
            // values, nil and the error dump, so Lua can test the second result.
            if (TextUtils.isEmpty(result[1])) {
                if (TextUtils.isEmpty(result[0])) {
                    luaState.pushNil();
                } else {
                    luaState.pushString(result[0]);
                }
                return 1;
            } else {
                luaState.pushNil();
                luaState.pushString(result[1]);
                return 2;
            }
        }
    }

    private static class UnRefFunc implements NamedJavaFunction {

        @Override
        public String getName() {
            return "unref";
        }

        @Override
        public int invoke(LuaState luaState) {
            CoronaCrossAdapter.luaState = luaState;
            int ref = luaState.checkInteger(1);
            CoronaCrossAdapter.getInstance().mCrossFacade.getLocalPlatform().unref(ref);
            return 0;
        }
    }

    /***
     * 消费native事件
     */
    private static class ConsumeFunc implements NamedJavaFunction {

        @Override
        public String getName() {
            return "consume";
        }

        @Override
        public int invoke(LuaState luaState) {
            CoronaCrossAdapter.luaState = luaState;
            try {
                // On failure the trace is printed and nil is pushed to serve as the single result
                // declared by return 1.
                getInstance().mRemotePlatform.invokeEngineObject(luaState);
            } catch (Throwable e) {
                e.printStackTrace();
                luaState.pushNil();
            }
            return 1;
        }
    }
}
