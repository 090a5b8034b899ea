package com.dc.hwsj;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Lua "permissionRequest(permission, callback)": asks the player for the permission. The callback
 * later receives {statusCode = 0} when it is granted and {statusCode = -1} when it is refused, at
 * once when it was granted before. The answer comes through the game activity's
 * onRequestPermissionsResult, which hands it to onRequestPermissionsResult here.
 */
public class PermissionRequestLuaFunction implements NamedJavaFunction {

    /**
     * Request codes of this function, so the game activity's other requests are told apart.
     */
    private static final int FIRST_REQUEST_CODE = 0x5100;

    private static final Map<Integer, Request> requests = new HashMap<>();
    private static int nextRequestCode = FIRST_REQUEST_CODE;

    @Override
    public String getName() {
        return "permissionRequest";
    }

    @Override
    public int invoke(LuaState lua) {
        final String permission = lua.checkString(1);
        lua.checkType(2, LuaType.FUNCTION);
        lua.pushValue(2);
        final Request request = new Request(lua.ref(LuaState.REGISTRYINDEX), new CoronaRuntimeTaskDispatcher(lua));
        final Activity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(() -> {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                request.answer(PackageManager.PERMISSION_GRANTED);
                return;
            }
            int requestCode;
            synchronized (requests) {
                requestCode = nextRequestCode;
                nextRequestCode = nextRequestCode == 0xFFFF ? FIRST_REQUEST_CODE : nextRequestCode + 1;
                requests.put(requestCode, request);
            }
            activity.requestPermissions(new String[]{permission}, requestCode);
        });
        return 0;
    }

    /**
     * Called by the game activity with every permission result; others' requests are ignored.
     * An empty result, as when the request was interrupted, counts as refused.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Request request;
        synchronized (requests) {
            request = requests.remove(requestCode);
        }
        if (request != null) {
            request.answer(grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
        }
    }

    private static class Request {
        final int ref;
        final CoronaRuntimeTaskDispatcher dispatcher;

        Request(int ref, CoronaRuntimeTaskDispatcher dispatcher) {
            this.ref = ref;
            this.dispatcher = dispatcher;
        }

        void answer(int result) {
            dispatcher.send(runtime -> {
                try {
                    LuaState l = runtime.getLuaState();
                    l.rawGet(LuaState.REGISTRYINDEX, ref);
                    l.unref(LuaState.REGISTRYINDEX, ref);
                    l.newTable(0, 1);
                    final int top = l.getTop();
                    l.pushInteger(result);
                    l.setField(top, "statusCode");
                    l.call(1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
