/*
 * Decides at launch whether a consent protocol must be shown before the game screen opens, then
 * hands off to LuaActivity. onCreate picks one path: mainland devices go to showProtocol, builds
 * with the overseas flag go through dealProtocolOversea, which uses a cached or freshly fetched
 * answer to choose between showProtocol and enterGame, and the rest call enterGame directly. A
 * declined protocol exits the app, and every other outcome ends in enterGame, which moves to the
 * UI thread before startGameActivity starts or reuses the game screen and finishes this activity.
 */
package com.dc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.ThirdParamsCallHelp;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.utils.common.AppUtils;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartupActivity extends Activity {
    /**
     * Serves as the preference key for the cached answer (1, 0 or -1) and as the boolean field
     * read from the JSON response in dealProtocolOversea.
     */
    private static final String KEY_REQUEST_EEA = "is_request_in_eea_or_unknown";
    private static final int STAT_EEA_FALSE = 0;
    private static final int STAT_EEA_TRUE = 1;
    private static final int STAT_EEA_UNKNOW = -1;
    private static final String URL_ADSERVICE = "https://adservice.google.com/getconfig/pubvendors";
    /**
     * The activity the IAndroidService held when this one was created; if it is still alive,
     * startGameActivity hands it back to the service instead of treating the launch as fresh.
     */
    private Activity gameActivity;
    private IAndroidService mAndroidService;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // The app is already running, so this activity only finishes; super.onCreate still runs
        // first because an Activity must call it.
        if (checkIfApplicationLunched()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        this.gameActivity = null;
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        this.mAndroidService = ServiceFinderProxy.findService(IAndroidService.class);
        if (this.mAndroidService != null) {
            // Read before initActivity(this), so gameActivity keeps whatever the service held
            // before this activity was handed over.
            this.gameActivity = this.mAndroidService.getActivity();
            this.mAndroidService.initActivity(this);
        }
        IPackageInnerService pkgService = ServiceFinderProxy.findService(IPackageInnerService.class);
        IDeviceInnerService deviceService = ServiceFinderProxy.findService(IDeviceInnerService.class);
        // The mainland check takes priority; the overseas flag is consulted only when that check
        // is false or the device service is missing, and with neither service the game is entered
        // directly.
        if (deviceService != null && deviceService.isChineseMainland()) {
            showProtocol();
        } else if (pkgService != null && pkgService.isShowProtocolOversea()) {
            dealProtocolOversea();
        } else {
            enterGame();
        }
    }

    private void enterGame() {
        // Calls from OkHttp or protocol callbacks may arrive off the main thread, so they are
        // posted to the UI thread before any activity is started.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(this::startGameActivity);
        } else {
            startGameActivity();
        }
    }

    private void startGameActivity() {
        Intent intent = new Intent(this, LuaActivity.class);
        Intent launchIntent = getIntent();
        ThirdParamsCallHelp thirdParam = ThirdParamsCallHelp.Companion.getInstance();
        int launcherModel = thirdParam.getLauncherModel();
        Activity activity = this.gameActivity;
        // A live previous game activity is re-registered with the service, and the launch is
        // routed by launcher model.
        if (activity != null && !activity.isFinishing() && !this.gameActivity.isDestroyed()) {
            IAndroidService iAndroidService = this.mAndroidService;
            if (iAndroidService != null && this.gameActivity != null) {
                iAndroidService.initActivity(this.gameActivity);
            }
            // Model 1 starts nothing and only forwards a deep link carried by the launch intent;
            // model 2 starts LuaActivity with FLAG_ACTIVITY_CLEAR_TOP; any other model does a
            // plain start.
            if (launcherModel == 1) {
                if (launchIntent != null && launchIntent.getData() != null) {
                    thirdParam.deepLinkDataListener(launchIntent);
                }
            } else if (launcherModel == 2) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                startActivity(intent);
            }
            finish();
            return;
        }
        startActivity(intent);
        finish();
    }

    private void showProtocol() {
        // With no protocol service, the game is entered without showing anything.
        IProtocolService protocolService = ServiceFinderProxy.findService(IProtocolService.class);
        if (protocolService != null) {
            protocolService.showHomePage().await(new IAwait<IProtocolService.ProtocolShowResult>() {
                @Override
                public void onSubscribe(IDisposable disposable) {
                }

                @Override
                public void onSuccess(IProtocolService.ProtocolShowResult result) {
                    Agl.d("StartupActivity threadid = " + Thread.currentThread().getId());
                    // Only an explicit refusal exits the app.
                    if (result.isAccept) {
                        StartupActivity.this.enterGame();
                    } else {
                        AppUtils.exitApp();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure to show the protocol also enters the game instead of blocking
                    // startup.
                    StartupActivity.this.enterGame();
                }
            });
        } else {
            enterGame();
        }
    }

    private void dealProtocolOversea() {
        // A cached 1 shows the protocol and a cached 0 skips it; the default -1 (nothing stored,
        // or the last request failed) triggers a fresh request.
        int is_request_in_eea_or_unknown = PreferManager.get(KEY_REQUEST_EEA, -1).intValue();
        if (is_request_in_eea_or_unknown == 1) {
            showProtocol();
        } else if (is_request_in_eea_or_unknown == 0) {
            enterGame();
        } else {
            final OkHttpClient client = new OkHttpClient();
            client.newCall(new Request.Builder().url(URL_ADSERVICE).build()).enqueue(new Callback() {
                @Override // okhttp3.Callback
                public void onFailure(Call call, IOException e) {
                    // Stores -1 so the next launch asks again.
                    PreferManager.set(StartupActivity.KEY_REQUEST_EEA, -1);
                    StartupActivity.this.enterGame();
                }

                @Override // okhttp3.Callback
                public void onResponse(Call call, Response response) {
                    String content;
                    try {
                        if (response.body() != null) {
                            content = response.body().string();
                        } else {
                            content = "";
                        }
                        Agl.d("StartupActivity adservice response = " + content + ", threadId = " + Thread.currentThread().getId());
                        // Throws if the body is empty, not JSON, or lacks the boolean field; the
                        // catch below then enters the game without caching anything.
                        boolean is_request_in_eea_or_unknown2 = JSON.parseObject(content).getBoolean(StartupActivity.KEY_REQUEST_EEA).booleanValue();
                        // Caches true as 1 and false as 0, so later launches take the matching
                        // branch without a network call.
                        PreferManager.set(StartupActivity.KEY_REQUEST_EEA, is_request_in_eea_or_unknown2 ? 1 : 0);
                        if (is_request_in_eea_or_unknown2) {
                            StartupActivity.this.showProtocol();
                        } else {
                            StartupActivity.this.enterGame();
                        }
                    } catch (Exception e) {
                        StartupActivity.this.enterGame();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when this activity is not the task root and its intent has both the
     * LAUNCHER category and the MAIN action, such as a launcher icon tap landing on an existing
     * task.
     */
    private boolean checkIfApplicationLunched() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intentAction)) {
                return true;
            }
        }
        return false;
    }
}
