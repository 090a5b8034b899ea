/*
 * Wraps a Corona task so that, on the runtime thread, it first empties the Lua stack and then runs
 * the wrapped task on that empty stack.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;

public class DispatchUtil {
    public static void dispatch(CoronaRuntimeTaskDispatcher dispatcher, CoronaRuntimeTask task) {
        dispatcher.send(runtime -> {
            LuaState L = runtime.getLuaState();
            // With three values on the stack, pop(3) removes all of them.
            if (L.getTop() > 0) L.pop(L.getTop());
            task.executeUsing(runtime);
        });
    }
}
