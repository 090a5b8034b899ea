/*
 * Exposes the Lua function "vklogin", which starts VK SDK login and later calls a Lua listener
 * with a table holding statusCode and uid. invoke keeps the listener in the Lua registry and, on
 * the UI thread, builds a Corona task that reads the shared static statusCode and Uid. The game
 * activity must pass its results to onActivityResult, which turns the SDK answer into a broadcast.
 * SDKBroadcastReceiver stores that answer in the statics and sends the task through the static
 * dispatcher, so invoke must have run before a result arrives.
 */
package com.dc.hwsj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

public class VKLoginLuaFunction implements com.naef.jnlua.NamedJavaFunction {

    /**
     * Built by the latest invoke and sent by the receiver or handler; each call replaces the
     * previous one.
     */
    private static CoronaRuntimeTask coronaTask;
    private static CoronaRuntimeTaskDispatcher dispatcher;
    private static Handler handler;
    /**
     * Set only by the receiver: the user id on success, else "".
     */
    private static String Uid;
    /**
     * Stays 1 until the SDK reports a status.
     */
    public static int statusCode = 1;
    public int requestCode;
    public int resultCode;
    public Intent data;

    @Override
    public String getName() {
        return "vklogin";
    }

    @Override
    public int invoke(LuaState luaState) {

        // Raises a Lua error unless argument 1 is a function, so the listener must be the first
        // argument.
        luaState.checkType(1, LuaType.FUNCTION);
        luaState.pushValue(1);
        // ref pops the copied listener and returns a registry key; the task frees that key when it
        // runs.
        final int registryIndex = luaState.ref(LuaState.REGISTRYINDEX);
        final Activity temp = CoronaEnvironment.getCoronaActivity();

        // Static so the receiver, which has no LuaState, can queue the task on this runtime.
        dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        // Nothing in this block has run when invoke returns 0, so Lua gets no values now, only the
        // later callback.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            public void run() {
                coronaTask = new CoronaRuntimeTask() {

                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {

                            Log.i("TAG", "LoginLuaFunction executeUsing");
                            LuaState luaState = runtime.getLuaState();
                            luaState.rawGet(LuaState.REGISTRYINDEX, registryIndex);
                            // The listener stays on the stack after unref, which only frees the
                            // registry key.
                            luaState.unref(LuaState.REGISTRYINDEX, registryIndex);

                            // Preallocates 0 array slots and 3 hash slots; the code sets two
                            // fields.
                            luaState.newTable(0, 3);
                            int table = luaState.getTop();

                            // Reads the static field when the task runs, so it shows the status
                            // the receiver or handler stored last.
                            luaState.pushNumber(statusCode);
                            luaState.setField(table, "statusCode");

                            luaState.pushString(Uid);
                            luaState.setField(table, "uid");

                            // Calls the listener with the table as its one argument and keeps no
                            // results.
                            luaState.call(1, 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };

                VKSdk.login(temp);

                //接受返回值的Handler
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 对于不同的状态码进行不同的处理
                            case 0:
                                // msg.obj must be an Integer, otherwise the cast throws.
                                statusCode = (Integer) msg.obj;
                                // Only status 0 queues the task here; any other value is only
                                // stored.
                                if (statusCode == 0) { //执行狗带 回调
                                    try {
                                        dispatcher.send(coronaTask);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                };

            }
        });


        return 0;

    }

    /**
     * Called by the game activity with every activity result; VK's login answer goes to
     * SDKBroadcastReceiver as the "vksdk" bundle, statusCode 0 with the user id, else VK's error
     * code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // On success statusCode is 0 and the uid is the SDK's user id.
                reply(0, res.userId);
            }

            @Override
            public void onError(VKError error) {
                // The uid is null here, and the receiver reads it back as "".
                reply(error.errorCode, null);
            }
        });
    }

    private static void reply(int statusCode, String uid) {
        Context context = CoronaEnvironment.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putInt("statusCode", statusCode);
        bundle.putString("Uid", uid);
        // The intent names the receiver class directly, so the bundle goes to
        // SDKBroadcastReceiver.
        context.sendBroadcast(new Intent(context, SDKBroadcastReceiver.class).putExtra("vksdk", bundle));
    }

    public static class SDKBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("vksdk");
            // Intents without a "vksdk" bundle are ignored.
            if (bundle != null) {
                //获取状态码
                statusCode = bundle.getInt("statusCode");
                // With a null or missing value getString returns the default, so after an error
                // Uid is "".
                Uid = bundle.getString("Uid", "");
                Log.i("TAG", "statusCode" + statusCode);
                // Every status dispatches the Lua callback.
                try { //执行狗带 回调
                    dispatcher.send(coronaTask);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
