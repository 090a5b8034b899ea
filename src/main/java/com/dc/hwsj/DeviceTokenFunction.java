/*
 * Exposes a Lua function "getDeviceToken" that takes a Lua callback, asks Firebase Instance ID for
 * this install's token, and later calls the callback on the Corona runtime thread with a table
 * whose deviceToken field holds the token. The callback is kept in the Lua registry between the
 * call and the reply. The token reaches the runtime task through a static field that the
 * completion listener writes just before it sends the task.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class DeviceTokenFunction implements NamedJavaFunction {
    /**
     * Shared by every call; written in onComplete right before dispatch and read when the task
     * runs, so the task sees whatever value was written last.
     */
    private static String deviceToken;

    public DeviceTokenFunction() {
    }

    public int invoke(LuaState L) {
        Log.i("TAG", "get deviceToken:");
        L.checkType(1, LuaType.FUNCTION);
        L.pushValue(1);
        // ref pops the copied callback, stores it in the registry and returns the key; the task
        // uses that key to fetch the callback and then frees it.
        final int registryIndex = L.ref(L.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            public void run() {
                final CoronaRuntimeTask result = new CoronaRuntimeTask() {
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // Pushes the stored callback and then releases its registry slot, so
                            // each key is fetched and freed once.
                            L.rawGet(L.REGISTRYINDEX, registryIndex);
                            L.unref(L.REGISTRYINDEX, registryIndex);
                            L.newTable(0, 1);
                            int tableIndex = L.getTop();
                            L.pushString(DeviceTokenFunction.deviceToken);
                            L.setField(tableIndex, "deviceToken");
                            // Calls the callback with the single table argument and keeps no
                            // results; any exception is only printed, never passed back to Lua.
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the callback still runs, with deviceToken set to an empty
                        // string.
                        if(!task.isSuccessful()){
                            DeviceTokenFunction.deviceToken = "";
                            dispatcher.send(result);
                            return;
                        }else{

                            DeviceTokenFunction.deviceToken = task.getResult().getToken();
                            Log.i("TAG", "deviceToken:" + DeviceTokenFunction.deviceToken);
                            dispatcher.send(result);
                        }
                    }
                });

            }
        });
        return 1;
    }

    public String getName() {
        return "getDeviceToken";
    }
}
