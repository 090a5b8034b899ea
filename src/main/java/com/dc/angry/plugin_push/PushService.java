/*
 * Wraps a push connector as a service that makes one connection attempt at a time, guarded by the
 * connectPushStatus flag and a 15-second timeout task on SingleThread, while the connector reports
 * results back through the listener built in registerPushListener. Each connectPush call creates a
 * PushEventBean that later stages keep updating (start, API result, connected, disconnected,
 * receive error, user disconnect). After each such update the bean is serialized to JSON and sent
 * as an "android_push" summary event. registerPushListener has to run before connectPush, because
 * the connect error path calls the listener directly. Lifecycle subscriptions in onServiceStart
 * track background state, so disconnects while backgrounded are not passed on to the push
 * listener.
 */
package com.dc.angry.plugin_push;

import android.content.ComponentCallbacks2;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.exception.SocketException;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.bean.gateway.PushMessage;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IGameGatewayService;
import com.dc.angry.api.service.external.IPushService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IPushInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.proxy.IPushListener;
import com.dc.angry.base.proxy.IPushListener.PushErrInfo;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.plugin_push.api.IPushConnector;
import com.dc.angry.plugin_push.api.IPushDataHandler;
import com.dc.angry.plugin_push.connector.PushConnectorImpl;
import com.dc.angry.sdk_client.NException;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.time.SingleThread;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.text.Charsets;

@ServiceProviders(
        value = {
                @ServiceProvider(IPushService.class),
                @ServiceProvider(IPushInnerService.class)
        }
)
public class PushService implements IPushService, IPushInnerService, IServiceLifecycle<Object> {

    // One connector per service instance; label, connect, disconnect, data and monitor calls are
    // all delegated to it.
    private final IPushConnector mPushConnector = new PushConnectorImpl();
    IAndroidService mAndroidService;
    IGameGatewayService gameGatewayService;
    IGameGatewayInnerService gatewayInnerService;
    /**
     * 此 push 是否在后台
     */
    private boolean isBackground = false;
    // True from the start of connectPush until a success, a non-400 response or a listener
    // disconnect clears it; while true, connectPush returns early and disconnectPush does nothing.
    private final AtomicBoolean connectPushStatus = new AtomicBoolean(false);
    // Timeout task scheduled by connectPush; if no path cancels it first, it stamps endTime and
    // reports a push-connect timeout, and the registered listener's onDisconnected then clears
    // connectPushStatus.
    Runnable runnable = () -> {
        Agl.e("--game --PushService --PushLog 执行推送连接15秒超时");
        if (this.mPushEventBean != null) {
            this.mPushEventBean.endTime = System.currentTimeMillis();
        }
        if (this.gatewayNetworkChangeListener != null) {
            this.gatewayNetworkChangeListener.onDisconnected(SocketException.Companion.pushConnectTimeout("socket发送推送连接请求超时，等待超过15s"));
        }
    };
    private IGatewayNetworkChangeListener gatewayNetworkChangeListener;
    private PushEventBean mPushEventBean;

    // Time of the last onConnected, or 0 if there has been no connection since the last
    // disconnect; 0 makes connectionDuration report -1.
    private long connectSuccessTime;

    @Override
    public void addPushLabel(String label) {
        mPushConnector.addPushLabel(label);
    }

    @Override
    public void onServiceLoad(Object args) {
    }

    @Override
    public void onServiceUnload() {
    }

    @Override
    public void connectPush(JSONObject extra) {
        Agl.d("--game --PushService --PushLog --connectPush() start");
        // A second call while an attempt is in flight is ignored and only logged.
        if (connectPushStatus.get()) {
            Agl.i("--game --PushService --PushLog" +
                            "推送已连接成功或连接中，请稍后再试 isPushConnected:%s; connectPushStatus:%s; "
                    , mPushConnector.isPushConnected(), connectPushStatus.get());
            return;
        }
        // Set before any asynchronous work, so a repeat call during this attempt stops at the
        // guard above.
        connectPushStatus.set(true);
        String jwt = "";

        if (extra != null) {
            String tmpJwt = extra.getString("Jwt");
            // A missing or empty Jwt leaves jwt empty, but the whole extra object is still handed
            // to the connector.
            jwt = TextUtils.isEmpty(tmpJwt) ? jwt : tmpJwt;
            mPushConnector.setEngineConnectData(extra);
        }

        Agl.d("--game --PushService --PushLog --connectPush()--- hasJwt:" + !TextUtils.isEmpty(jwt));
        mPushEventBean = new PushEventBean(gatewayInnerService,jwt);
        mPushEventBean.isConnected = mPushConnector.isPushConnected();
        mPushEventBean.connectionStatus = "push_start";
        // The bean's identity hash links every summary event of this attempt.
        mPushEventBean.traceId = mPushEventBean.hashCode();
        AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
        // Scheduled before connect() so that a connect which never answers still ends after 15 *
        // 1000 = 15000 ms.
        SingleThread.INSTANCE.asyncWait(15 * 1000, runnable);
        connect();
    }

    private void connect() {
        Agl.d("--game --PushService --PushLog --connect()---");
        mPushConnector.connect().await(new Tasker.StubAwait<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                // Relies on mPushEventBean having been created by connectPush before connect() was
                // called.
                mPushEventBean.isConnected = mPushConnector.isPushConnected() ;
                mPushEventBean.connectionStatus = "push_api_success";
                AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
                Agl.lm("--game --PushService --PushLog --推送请求数据完成---");
                // An API success alone does not end the attempt; if the connector is not yet
                // connected, the flag and timeout stay until onConnected, a response or the
                // timeout.
                if (mPushConnector.isPushConnected()) {
                    connectPushStatus.set(false);
                    SingleThread.INSTANCE.cancel(runnable);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    mPushEventBean.errorMsg = e.getMessage();
                }
                // Cancelled before reporting, so this failure is not reported a second time as a
                // timeout; the listener's onDisconnected clears connectPushStatus.
                SingleThread.INSTANCE.cancel(runnable);
                mPushEventBean.connectionStatus = "push_api_error";
                AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
                Agl.d("--game --PushService --PushLog --推送请求异常--- " + e.getMessage());
                gatewayNetworkChangeListener.onDisconnected(e);
            }
        });

    }

    @Override
    public synchronized void disconnectPush() {
        // Only a settled, connected session that started with connectPush can be disconnected by
        // the user.
        if (connectPushStatus.get() || !mPushConnector.isPushConnected() || mPushEventBean == null) {
            return;
        }
        Agl.i(
                "--game --PushService --PushLog --disconnectPush  isPushConnected:%s;"
                , mPushConnector.isPushConnected()
        );
        mPushEventBean.initiativeDisconnectTotal++;
        mPushConnector.disConnect();
        gatewayInnerService.onDisconnected();
        // For example, connectSuccessTime 10000 and a disconnect at 13000 give a
        // connectionDuration of 3000 ms.
        if(connectSuccessTime == 0) {
            mPushEventBean.connectionDuration = -1;
        }else {
            mPushEventBean.connectionDuration = System.currentTimeMillis() - connectSuccessTime;
        }
        // Reset so that a later disconnect without a new connection reports -1.
        connectSuccessTime = 0;
        mPushEventBean.isConnected = false;
        mPushEventBean.connectionStatus = "push_user_disconnect";
        AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
    }

    @Override
    public void handlePushRespond(PushMessage pushMessage) {
        ((IPushDataHandler) mPushConnector).handlePushRespond(pushMessage, integer -> {
            if (mPushEventBean == null) {
                return;
            }
            // On 400 the flag and timeout are left alone, so the timeout can still fire for this
            // attempt.
            if (integer == 400) {
                mPushEventBean.connectionStatus = "push_receive_error";
                mPushEventBean.errorMsg = new String(pushMessage.body, Charsets.UTF_8);
                AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
            } else {
                Agl.i("--game --PushService --PushLog 取消超时请求");
                // Only code 0 stamps endTime; other non-400 codes just clear the flag and the
                // timeout.
                if (integer == 0) {
                    mPushEventBean.endTime = System.currentTimeMillis();
                }
                connectPushStatus.set(false);
                SingleThread.INSTANCE.cancel(runnable);
            }
        });
    }

    @Override
    public void onDisconnected(Throwable e) {
        // The connector is torn down before the listener hears of it, so the listener runs against
        // a closed connection.
        mPushConnector.disConnect();
        if (gatewayNetworkChangeListener != null) {
            gatewayNetworkChangeListener.onDisconnected(e);
        }
    }

    @Override
    public void onServiceStart() {
        // The destroy subscription below removes the network monitor again.
        mPushConnector.monitorNetworkStatus();
        mAndroidService.getLifeCycle().getOnDestroy().subscribe(mPushConnector::removeMonitor);
        // mark the app as backgrounded once its UI is hidden
        mAndroidService.getLifeCycle().getOnTrimMemory().subscribe(e -> {
            if (e == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                isBackground = true;
            }
        });
        // on returning to the foreground, report the push as disconnected if it dropped
        mAndroidService.getLifeCycle().getOnResume().subscribe(() -> {
            if (isBackground) {
                isBackground = false;
                // Labels are kept and nothing is reported if the connection survived the background period.
                if (!mPushConnector.isPushConnected()) {
                    mPushConnector.cleanLabels();
                    if (gatewayNetworkChangeListener != null && mPushEventBean != null) {
                        gatewayNetworkChangeListener.onDisconnected(SocketException.Companion.pushDisconnectFromBackground("后台回前台时，推送已断开连接"));
                    }
                }
            }
        });
    }

    @Override
    public void registerPushListener(IPushListener pushListener) {
        // Incoming push data from the connector is forwarded to the caller's listener.
        mPushConnector.setPushDataMonitor(pushListener::onRespond);
        gatewayNetworkChangeListener = new IGatewayNetworkChangeListener() {
            @Override
            public void onConnected() {
                // A completed connection ends the attempt, so connectPush may be called again.
                connectPushStatus.set(false);
                Agl.i("--game PushService -- pushListener.onConnect");
                gatewayInnerService.onConnected();
                pushListener.onConnect();
                mPushEventBean.connectedTotal++;
                mPushEventBean.isConnected = true;
                // endTime and connectSuccessTime share one timestamp; with the bean's startTime at
                // 1000 and now at 3500, connectionTime is 2500.
                connectSuccessTime = mPushEventBean.endTime = System.currentTimeMillis();
                mPushEventBean.connectionTime = mPushEventBean.endTime - mPushEventBean.startTime;
                mPushEventBean.connectionStatus = "push_connected";
                AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));
            }

            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onDisconnected(Throwable e) {
                // Cleared first so a reconnect is allowed even if the reporting below fails.
                connectPushStatus.set(false);
                mPushEventBean.disconnectedTotal++;
                gatewayInnerService.onDisconnected();
                if(connectSuccessTime == 0) {
                    mPushEventBean.connectionDuration = -1;
                }else {
                    mPushEventBean.connectionDuration = System.currentTimeMillis() - connectSuccessTime;
                }
                connectSuccessTime = 0;
                // Converted before logging so the mapped code is part of errorMsg.
                PushErrInfo pushErrInfo = convertDisconnectError(e);
                mPushEventBean.isConnected = false;
                mPushEventBean.connectionStatus = "push_disconnected";
                mPushEventBean.errorMsg = "code: " + pushErrInfo.code + "\n" + Log.getStackTraceString(e);
                AKLogger.event("android_push", "summary", JSON.parseObject(JSON.toJSONString(mPushEventBean)));

                Agl.w("--game --PushService --PushLog -- pushListener.onDisconnected");
                // While backgrounded the stats are still logged, but the listener is not told and
                // labels are kept; onResume reports the drop later if the connection is still
                // down.
                if (isBackground) {
                    Agl.w("--game --PushService --PushLog -- pushListener.onDisconnected -- isAppInBackgroundNow");
                    return;
                }
                pushListener.onDisconnect(pushErrInfo);
                mPushConnector.cleanLabels();
            }
        };
        // The connector calls this listener on connect and disconnect, and the service's own paths
        // call it too.
        mPushConnector.registerMonitor(gatewayNetworkChangeListener);
    }

    // Defaults to code "-1"; for example, an NException whose getCode() returns 5 yields "5", and
    // any other Throwable keeps "-1".
    private PushErrInfo convertDisconnectError(Throwable e) {
        PushErrInfo pushErrInfo = new PushErrInfo();
        pushErrInfo.code = "-1";
        if (e instanceof NException) {
            pushErrInfo.code = String.valueOf(((NException) e).getCode());
        } else if (e instanceof AbsBusinessCodeException) {
            pushErrInfo.code = String.valueOf(((AbsBusinessCodeException) e).getCode());
        }
        // message and stacktrace come from the Throwable whatever its type.
        pushErrInfo.message = e.getMessage();
        pushErrInfo.stacktrace = Log.getStackTraceString(e);
        return pushErrInfo;
    }

    @Override
    public void removePushLabel(String label) {
        mPushConnector.removePushLabel(label);
    }
}
