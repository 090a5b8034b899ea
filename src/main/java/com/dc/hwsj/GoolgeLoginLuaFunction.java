/*
 * Control makes three hops: invoke, on the Lua thread, keeps the callback in the Lua registry and
 * moves to the UI thread; silent sign-in or the sign-in screen then finishes in Play services;
 * Callback.answer sends the result back through the dispatcher, which calls the Lua function once
 * and releases its registry ref. The static pending field is the only state that invoke and
 * onActivityResult share.
 */
package com.dc.hwsj;

import android.app.Activity;
import android.content.Intent;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "googleLogin(callback)": signs in with the player's Google account, silently when the player
 * signed in before, else through Google's sign-in screen, whose answer the game activity's
 * onActivityResult hands to onActivityResult here. The callback receives {statusCode = 0, uid}
 * on success, else {statusCode} with the sign-in's failure status.
 */
public class GoolgeLoginLuaFunction implements NamedJavaFunction {

    /**
     * The request code given to startActivityForResult; onActivityResult matches it to pick out
     * the sign-in screen's result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * The callback waiting for the sign-in screen; a later login replaces it.
     */
    private static Callback pending;

    @Override
    public String getName() {
        return "googleLogin";
    }

    @Override
    public int invoke(LuaState luaState) {
        // Raises a Lua error unless argument 1 is a function. pushValue and then ref pop the copy
        // into the registry, which keeps the function alive until answer unrefs it.
        luaState.checkType(1, LuaType.FUNCTION);
        luaState.pushValue(1);
        final Callback callback = new Callback(luaState.ref(LuaState.REGISTRYINDEX), new CoronaRuntimeTaskDispatcher(luaState));
        final Activity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(() -> {
            GoogleSignInClient client = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN);
            // The client is stored so that googleLogout signs out through the same client.
            Constant.getInstance().setGoogleSignInClient(client);
            client.silentSignIn().addOnCompleteListener(task -> {
                // Only SIGN_IN_REQUIRED opens the sign-in screen; success and every other failure
                // go straight to the callback.
                if (!task.isSuccessful() && statusOf(task) == CommonStatusCodes.SIGN_IN_REQUIRED) {
                    pending = callback;
                    activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
                } else {
                    callback.answer(task);
                }
            });
        });
        // Nothing is returned now; the result reaches Lua later through the callback.
        return 0;
    }

    /**
     * Called by the game activity with every activity result; only the sign-in screen's is used.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Callback callback = pending;
        if (requestCode != RC_SIGN_IN || callback == null) {
            return;
        }
        // pending is cleared before answering, so a second result with the same code finds null
        // and is ignored.
        pending = null;
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(callback::answer);
    }

    private static int statusOf(Task<GoogleSignInAccount> task) {
        Exception e = task.getException();
        // A failure that is not an ApiException carries no status code, so it is reported as
        // API_NOT_CONNECTED.
        return e instanceof ApiException ? ((ApiException) e).getStatusCode() : CommonStatusCodes.API_NOT_CONNECTED;
    }

    private static class Callback {
        final int ref;
        final CoronaRuntimeTaskDispatcher dispatcher;

        Callback(int ref, CoronaRuntimeTaskDispatcher dispatcher) {
            this.ref = ref;
            this.dispatcher = dispatcher;
        }

        void answer(Task<GoogleSignInAccount> task) {
            final int statusCode = task.isSuccessful() ? 0 : statusOf(task);
            // uid is null on failure, so the table then gets only statusCode.
            final String uid = task.isSuccessful() ? task.getResult().getId() : null;
            dispatcher.send(runtime -> {
                try {
                    LuaState L = runtime.getLuaState();
                    L.rawGet(LuaState.REGISTRYINDEX, ref);
                    // The function is already on the stack, so the registry slot can be freed
                    // before the call.
                    L.unref(LuaState.REGISTRYINDEX, ref);
                    L.newTable(0, 2);
                    int table = L.getTop();
                    L.pushNumber(statusCode);
                    L.setField(table, "statusCode");
                    if (uid != null) {
                        L.pushString(uid);
                        L.setField(table, "uid");
                    }
                    // Calls the callback with its one table argument and drops any results; a Lua
                    // error is caught below and only printed.
                    L.call(1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
