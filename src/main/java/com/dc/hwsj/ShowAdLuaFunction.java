/*
 * Shows an ad for a Lua caller and reports success or failure to a listener as one boolean.
 * Argument 1 picks the network, 3 for AdMob and 4 for DcAdService, and argument 2 is the ad key;
 * the listener is anchored in the registry before either SDK is called. Each SDK callback goes
 * through callbackOnce, so only its first result reaches Lua. getCoronaRuntimeTask builds the task
 * that fetches, releases and calls the listener on the Corona runtime.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.lib_ad_dc.core.AdShowStatus;
import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.libs_ad_admob.AdMobManager;
import com.dc.libs_ad_admob.utils.Action0;
import com.dc.libs_ad_admob.utils.Action1;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import kotlin.jvm.functions.Function1;

class ShowAdLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "showAd";
    }

    @Override
    public int invoke(LuaState L) {
        int type = L.checkInteger(1);
        String key = L.checkString(2);

        // Copies the top stack value, which is the last argument passed, so that ref can pop the
        // copy into the registry; that value is what the runtime task later calls.
        L.pushValue(-1);
        final int ref = L.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);

        // Wraps getCoronaRuntimeTask so the anonymous callbacks can build a task from just the
        // success flag.
        Function1<Boolean, CoronaRuntimeTask> getCoronaRuntimeTask = new Function1<Boolean, CoronaRuntimeTask>() {
            @Override
            public CoronaRuntimeTask invoke(Boolean isSuccess) {
                return getCoronaRuntimeTask(ref, isSuccess);
            }
        };



        // A one-element array gives the callbacks a mutable flag. After the first call it is
        // false, which matters because the task releases ref, so a second task would fetch a
        // released reference.
        final boolean[] needCallback = {true};
        Action1<Action0> callbackOnce = new Action1<Action0>() {
            @Override
            public void call(Action0 value) {
                if (needCallback[0]) {
                    needCallback[0] = false;
                    value.call();
                }
            }
        };

        // An empty key skips both SDKs and reports false at once; a non-empty key with a type
        // other than 3 or 4 sends nothing to the listener.
        if(!TextUtils.isEmpty(key)){
            //ADMOB 广告
            if(type == 3){
                try{
                    AdMobManager.Companion.getInstance().show(key,new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isSuccess) {
                            callbackOnce.call(new Action0() {
                                @Override
                                public void call() {
                                    // AdMob results are handed to DispatchUtil.dispatch rather
                                    // than to dispatcher.send directly.
                                    DispatchUtil.dispatch(dispatcher,getCoronaRuntimeTask.invoke(isSuccess));
                                }
                            });

                        }
                    });
                }catch (Exception exception){
                    exception.printStackTrace();
                    // If show throws, false is sent straight to the dispatcher without going
                    // through callbackOnce.
                    dispatcher.send(getCoronaRuntimeTask.invoke(false));
                }
            }

            //墩墩广告
            else if(type == 4){
                try{
                    DcAdService.getInstance().show(key,new com.dc.angry.plugin_ad_dc_inner.utils.Action2<Boolean, AdShowStatus>() {
                        @Override
                        public void call(Boolean isSuccess, AdShowStatus status) {
                            // The AdShowStatus value is not passed on; only the boolean reaches
                            // the listener.
                            callbackOnce.call(new Action0() {
                                @Override
                                public void call() {
                                    dispatcher.send(getCoronaRuntimeTask.invoke(isSuccess));
                                }
                            });
                        }

                    });
                }catch (Exception exception){
                    exception.printStackTrace();
                    dispatcher.send(getCoronaRuntimeTask.invoke(false));
                }
            }

        }else {
            dispatcher.send(getCoronaRuntimeTask.invoke(false));
        }
        return 0;
    }

    /**
     * The task pushes the listener, releases its registry slot and calls it with isSuccess, so
     * each ref can serve one call only.
     */
    private CoronaRuntimeTask getCoronaRuntimeTask(int ref,boolean isSuccess) {
        return new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                LuaState L = runtime.getLuaState();
                // Return listener to 'onComplete' callback.
                L.rawGet(LuaState.REGISTRYINDEX, ref);
                L.unref(LuaState.REGISTRYINDEX, ref);
                L.pushBoolean(isSuccess);
                L.call(1,0);
            }
        };
    }
}
