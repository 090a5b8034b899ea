/*
 * Lua function "FBLogin" starts a Facebook login with the public_profile read permission and later
 * calls a Lua callback with a table of uid and statusCode. invoke stores the callback in the Lua
 * registry. On the UI thread it then registers the Facebook callback, starts the login, registers
 * a receiver for the "fbLogin" broadcast, and builds the task that calls Lua. The game activity
 * must pass its activity results to onActivityResult. The Facebook callback answers through the
 * broadcast, and the receiver checks the token, copies uid and statusCode into static fields, then
 * sends the task through the dispatcher.
 */
package com.dc.hwsj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Arrays;
import java.util.UUID;

public class FBLoginLuaFunction implements NamedJavaFunction {

    /**
     * State is static, so it is shared by all calls; the most recent call's dispatcher wins. Each
     * call's receiver sends that call's own task.
     */
    private static String uid = "";
    private static String statusCode = "";
    private static CoronaRuntimeTaskDispatcher dispatcher;
    private static CoronaRuntimeTask coronaTask;
    /**
     * Created once when the class loads and shared between the registered Facebook callback and
     * onActivityResult, which feeds it the activity results.
     */
    private static final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Random value fixed for the life of the process; reply attaches it, and the receiver ignores
     * any "fbLogin" broadcast that lacks it.
     */
    private static final String token = UUID.randomUUID().toString();

    /**
     * Called by the game activity with every activity result; the Facebook login's answer goes out
     * as the "fbLogin" broadcast, statusCode "0" with the user id, or "1" when the login was
     * cancelled or failed.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private static void reply(Context context, String uid, String statusCode) {
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(new Intent("fbLogin").setPackage(context.getPackageName())
                .putExtra("uid", uid).putExtra("statusCode", statusCode).putExtra("token", token));
    }

    @Override
    public int invoke(LuaState L) {
        L.checkType(1, LuaType.FUNCTION);
        L.pushValue(1);
        // Registry key captured by the task below, which fetches the callback with it and then
        // frees it.
        final int registryIndex = L.ref(L.REGISTRYINDEX);
        System.out.print("facebook login 111");

        dispatcher = new CoronaRuntimeTaskDispatcher(L);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity ctx = CoronaEnvironment.getCoronaActivity();
                System.out.print("facebook login 222");
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        reply(ctx, result.getAccessToken().getUserId(), "0");
                    }

                    @Override
                    public void onCancel() {
                        reply(ctx, "", "1");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        reply(ctx, "", "1");
                    }
                });
                // Starts the login UI after the Facebook callback is registered; the result
                // arrives later through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(ctx, Arrays.asList("public_profile"));
                System.out.print("facebook login 333");
                IntentFilter filter = new IntentFilter();
                filter.addAction("fbLogin");
                final FacebookBroadcastReceiver broadcastReceiver = new FacebookBroadcastReceiver();
                // On API 33 and up, the flagged form is used, and RECEIVER_NOT_EXPORTED limits the
                // receiver to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ctx.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    ctx.registerReceiver(broadcastReceiver, filter);
                }
                // Assigned on the UI thread in the same run as the registration; receiver
                // callbacks registered without a handler also run there, so the receiver's task is
                // set before onReceive can dispatch it.
                coronaTask = new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            // The receiver is removed when the task runs, so later "fbLogin"
                            // broadcasts no longer reach it.
                            ctx.unregisterReceiver(broadcastReceiver);
                            LuaState L = runtime.getLuaState();
                            L.rawGet(L.REGISTRYINDEX, registryIndex);
                            L.unref(L.REGISTRYINDEX, registryIndex);
                            Log.i("TAG", "fbLogin succ return");

                            // uid and statusCode are read from the static fields that onReceive
                            // set just before sending. For example, a success gives {uid=<user
                            // id>, statusCode="0"}, and a cancel gives {uid="", statusCode="1"}.
                            L.newTable(0, 2);
                            int tableIndex = L.getTop();
                            L.pushString(uid);
                            L.setField(tableIndex, "uid");
                            L.pushString(statusCode);
                            L.setField(tableIndex, "statusCode");
                            L.call(1, 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // If unregistering or the Lua call throws, the trace is printed and
                            // the app's launch activity is started with FLAG_ACTIVITY_CLEAR_TOP.
                            Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(i);
                        }
                    }
                };
                broadcastReceiver.task = coronaTask;

            }
        });
        return 0;
    }

    @Override
    public String getName() {
        return "FBLogin";
    }

    public static class FacebookBroadcastReceiver extends BroadcastReceiver {
        private CoronaRuntimeTask task;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The reply is a "fbLogin" broadcast carrying "uid", "statusCode" and "token" string
            // extras.
            if (intent.getAction().equals("fbLogin") && token.equals(intent.getStringExtra("token"))) {
                uid = intent.getStringExtra("uid");
                statusCode = intent.getStringExtra("statusCode");
                dispatcher.send(task);
            }

        }
    }
}
