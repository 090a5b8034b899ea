/*
 * Lua "checkPermissionIsGranted(permission, callback)" checks an Android permission on the Corona
 * runtime thread and calls the callback once with a table whose statusCode is ContextCompat's
 * result, 0 for granted or -1 for denied; the call itself returns nothing.
 */
package com.dc.hwsj;

import androidx.core.content.ContextCompat;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class CheckPermissionIsGrantedLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "checkPermissionIsGranted";
    }

    @Override
    public int invoke(LuaState lua) {
        String permission = lua.checkString(1);
        lua.checkType(2, LuaType.FUNCTION);
        lua.pushValue(2);
        // ref pops the copied callback and keeps it in the registry so it outlives this call.
        final int ref = lua.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(lua);
        dispatcher.send((CoronaRuntime runtime) -> {
            int result = ContextCompat.checkSelfPermission(CoronaEnvironment.getCoronaActivity(), permission);

            try{
                LuaState l = runtime.getLuaState();
                l.rawGet(LuaState.REGISTRYINDEX, ref);
                // The reference is released as soon as the callback is fetched, so each callback
                // runs only once.
                l.unref(LuaState.REGISTRYINDEX, ref);
                l.newTable(0, 1);
                final int top = l.getTop();
                l.pushInteger(result);
                l.setField(top, "statusCode");
                l.call(1, 0);
            } catch(Exception e){
                e.printStackTrace();
            }
        });
        return 0;
    }


}
