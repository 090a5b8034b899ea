/*
 * Sends analytics events and keeps the ones that fail in a persisted JSON map under
 * "unsend_events" so they can be resent later. doMonitor and sendActiveEvent build a request and
 * pass it to sendEvent2Server. That method retries with growing delays and caches the event after
 * its first failure. On success, saveSuccessConfig records de-duplication or activation flags and
 * removes any cached copy. sendCacheEvents replays the map once the activation attempt has
 * finished, and again after the protocol callback. onServiceStart connects all of this to gateway
 * connection and activity lifecycle callbacks, and it relies on the service fields being injected
 * first.
 */
package com.dc.angry.plugin_m_dc;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.operator.AppEventDelegate;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.DateUtil;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;
import com.dc.angry.utils.time.SingleThread;
import com.github.anrwatchdog.ANRWatchDog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered under both monitor interfaces, and the generated provider gives both the same
 * instance.
 */
@ServiceProviders({
    @ServiceProvider(IDcMonitor.class),
    @ServiceProvider(IDcMonitorNew.class)
})
class DcMonitorService implements IDcMonitor, IDcMonitorNew, IServiceLifecycle<Object> {
    // Path names passed to AKLogger.sendDcMonitor; saveSuccessConfig and the retry logic compare
    // against them to decide how a success is recorded and under which key it is cached.
    private static final String PATH_CUSTOM = "custom_event";
    private static final String PATH_ACTIVE = "active_event";
    private static final String PATH_EXTENSION = "extension_event";

    // Key read from the caller's extra: true lets an event be sent again after it has been
    // recorded once, while absent or false makes it once-only per track id plus role id.
    private static final String REPEAT_KEY = "isRepeat";
    private static final String ROLEID_KEY = "role_id";
    private static final String EVENTID_KEY = "event_id";
    private static final String EVENTNAME_KEY = "event_name";
    private static final String IP_KEY = "ip";

    // A track name equal to this routes doMonitor to the extension path, which fills in and sends
    // the caller's own data object.
    private static final String TRACKNAME_EXT = "dc_extension";

    // Passed to sendCacheEvents to say what triggered the flush; the method compares them with ==,
    // not as bit masks.
    public static final int AGREE_PROTOCOL_FLAG = 1;
    public static final int ACTIVE_FLAG = 1 << 1;

    // Filled by the generated provider before onServiceStart; also the fallback source of the
    // logical region id whenever the game region is -1.
    IGatewayInnerService mInternalNetEvent;
    IAndroidService mAndroidService;
    IPackageService mIPackageService;
    IDeviceService mDeviceService;

    // Set by the first sendCacheEvents(ACTIVE_FLAG) call; until then a flush requested with
    // AGREE_PROTOCOL_FLAG returns without sending.
    boolean activeEventFinish;

    private boolean isAgreeProtocol = false;
    // Guards every read-modify-write of unsend_events.
    private final Object mCacheLock = new Object();
    private ANRWatchDog mAnrWatchDog;
    // Random id made once per instance and shared by every AppEventDelegate call in this class.
    String traceId = DeviceUtil.getRandomId();

    private static final String EVENT_100 = "event_100";
    private static final String EVENT_101 = "event_101";

    // Preference key marking a region as activated, e.g. region 3 gives "isactivity3";
    // saveSuccessConfig writes it and isRegionActive reads it with false as the default.
    private String getActiveEventKey(String regionId) {
        return "isactivity" + regionId;
    }

    private boolean isRegionActive(String regionId) {
        return PreferManager.<Boolean>useEvents().get(getActiveEventKey(regionId), false);
    }

    // Deletes one entry from the persisted unsend_events map; if the stored value cannot be
    // parsed, the map is replaced by an empty one instead of rethrowing.
    private void removeCacheKey(String cacheKey) {
        synchronized (mCacheLock) {
            try {
                JSONObject cacheEvents = JSON.parseObject(PreferManager.<String>useEvents().get("unsend_events", "{}"));
                if (cacheEvents != null) {
                    cacheEvents.remove(cacheKey);
                }
                PreferManager.useEvents().set("unsend_events", JSONObject.toJSONString(cacheEvents));
            } catch (Exception e) {
                PreferManager.useEvents().set("unsend_events", "{}");
                e.printStackTrace();
            }
        }
    }

    // Records a successful send. Once-only custom and extension events get their key set to 1, so
    // doMonitor skips them from then on. The active path marks cacheKey, which is a region id
    // there, as activated and stores a timestamp. In every case any cached copy is removed.
    private void saveSuccessConfig(String path, JSONObject object, String cacheKey) {
        if ((PATH_CUSTOM.equals(path) || PATH_EXTENSION.equals(path))
                && (!object.containsKey(REPEAT_KEY) || !object.getBoolean(REPEAT_KEY))) {
            PreferManager.useEvents().set(cacheKey, 1);
        }

        if (PATH_ACTIVE.equals(path)) {
            PreferManager.useEvents().set(getActiveEventKey(cacheKey), true);
            PreferManager.useEvents().set("timeStamp" + cacheKey, DateUtil.timestamp(true));
        }

        removeCacheKey(cacheKey);
    }

    // Sends the activation event once per region, then flushes cached events whether the send
    // worked or not.
    private void sendActiveEvent(Integer regionId) {
        // A call made on the main thread is re-posted to a background thread, and this call
        // returns at once.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            UIHandler.INSTANCE.runOnSubThread(() -> sendActiveEvent(regionId));
            return;
        }

        final JSONObject data = new JSONObject();
        final String regionIdStr;
        // With no region given, the game region id is used, falling back to the gateway's logical
        // region when the game reports -1.
        if (regionId == null) {
            regionIdStr = String.valueOf(DeviceUtil.getGameRegionId() == -1 ? mInternalNetEvent.getLogicalRegionId() : DeviceUtil.getGameRegionId());
        } else {
            regionIdStr = String.valueOf(regionId);
        }

        // An empty or already active region sends nothing but still runs the ACTIVE_FLAG flush.
        // That flush is what sets activeEventFinish, which unblocks later protocol-triggered
        // flushes.
        if (TextUtils.isEmpty(regionIdStr) || isRegionActive(regionIdStr)) {
            sendCacheEvents(ACTIVE_FLAG);
            return;
        }

        data.put("device_id", mDeviceService.getDcDeviceId());
        data.put("os", 0);
        data.put("timestamp", DateUtil.timestamp(false));
        data.put("user_agent", System.getProperty("http.agent"));
        data.put("ex_user_agent", null);
        data.put("logical_region_id", regionIdStr);
        data.put("app_key", mIPackageService.getAppKey());

        JSONObject reserve = new JSONObject();
        if (!TextUtils.isEmpty(mDeviceService.getVirtualRetailId())) {
            reserve.put("virtual_retail_id", mDeviceService.getVirtualRetailId());
        }

        // reserve goes out as a JSON string, which is "{}" when there is no virtual retail id.
        data.put("reserve", reserve.toJSONString());

        final JSONObject request = new JSONObject();
        request.put("data", data);

        // The region string serves as the cache key, so a retried activation is cached, checked
        // and removed under the region id.
        sendEvent2Server(PATH_ACTIVE, request, "", regionIdStr)
            .await(s -> {
                saveSuccessConfig(PATH_ACTIVE, request, regionIdStr);
                sendCacheEvents(ACTIVE_FLAG);
            }, error -> {
                sendCacheEvents(ACTIVE_FLAG);
            });
    }

    // Replays each event stored in unsend_events with a single send and no retry. Entries whose
    // send succeeds are removed through saveSuccessConfig; failed ones stay for the next flush.
    private synchronized void sendCacheEvents(int flag) {
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            UIHandler.INSTANCE.runOnSubThread(() -> sendCacheEvents(flag));
            return;
        }

        // Protocol-triggered flushes wait until the activation flow has run, so cached events are
        // not replayed before activation has been attempted.
        if (flag == AGREE_PROTOCOL_FLAG && !activeEventFinish) {
            return;
        }

        if (flag == ACTIVE_FLAG) {
            activeEventFinish = true;
        }
        Agl.i("Sensitive information DcMonitorService sendCacheEvents() 获取缓存");
        String cacheStr = PreferManager.<String>useEvents().get("unsend_events", "{}");
        JSONObject cacheEvents;

        // A stored value that cannot be parsed is reset to an empty map, so it does not fail again
        // on every flush.
        try {
            cacheEvents = JSON.parseObject(cacheStr);
        } catch (Exception e) {
            e.printStackTrace();
            cacheEvents = null;
            PreferManager.useEvents().set("unsend_events", "{}");
        }

        if (cacheEvents == null) {
            return;
        }

        JSONObject object;
        for (String key : cacheEvents.keySet()) {
            if (key == null) {
                continue;
            }

            object = cacheEvents.getJSONObject(key);
            if (object == null) {
                continue;
            }
            Agl.d("sendCacheEvents key = %s, object = %s", key, object.toJSONString());

            String path = object.getString("path");
            JSONObject data = object.getJSONObject("data");

            // While the device id is unknown, entries are skipped but kept, so a later flush can
            // still send them.
            if (TextUtils.isEmpty(mDeviceService.getDcDeviceId())) {
                // 没有deviceId, 不发送
                Agl.i("Sensitive information DcMonitorService sendCacheEvents() 获取缓存 mDeviceService.getDcDeviceId() = null continue");
                continue;
            }

            // Events cached before the device id was known get it filled in here.
            if (TextUtils.isEmpty(data.getString("device_id"))) {
                data.put("device_id", mDeviceService.getDcDeviceId());
            }

            // A stored region of -1 is replaced using the same game-then-gateway lookup as
            // sendActiveEvent.
            if (data.getInteger("logical_region_id") == -1) {
                data.put("logical_region_id", String.valueOf(DeviceUtil.getGameRegionId() == -1 ? mInternalNetEvent.getLogicalRegionId() : DeviceUtil.getGameRegionId()));
            }
            Agl.i("Sensitive information DcMonitorService sendCacheEvents() 开始发送缓存数据 event_id: %s: ", data.get("event_id"));
            // Effectively final copies for the lambda, because path, data and key change on each
            // pass of the loop.
            String finalPath = path;
            JSONObject finalData = data;
            String finalKey = key;
            Tasker
                .from(AKLogger.sendDcMonitor(path, data))
                .await(
                    b -> {
                        saveSuccessConfig(finalPath, finalData, finalKey);
                    }
                );
        }
    }

    // event_100 is marked repeatable, so it is sent on every qualifying protocol callback rather
    // than once.
    private void sendEnterMainSceneEvent() {
        JSONObject extra = new JSONObject();
        extra.put(REPEAT_KEY, true);

        doMonitor("进入主界面", EVENT_100, extra);
    }

    @Override
    public void doActive(int logicalRegionId) {
        sendActiveEvent(logicalRegionId);
    }

    @Override
    public void doMonitor(String trackName, String trackId, JSONObject extra) {
        if (TextUtils.isEmpty(trackId)) {
            return;
        }

        // A null extra becomes an empty object, so the lookups below need no null checks.
        extra = (extra == null)?new JSONObject():extra;

        Agl.d("event --> trackName = " + trackName + " & trackId=" + trackId + " & extra = " + extra.toJSONString());
        /** 规则: 同一个用户, 同一个事件id 只统计一次 */
        String roleId = extra.getString(ROLEID_KEY);
        // For example, "event_100" with role_id "42" gives the key "event_10042"; without a role
        // the key is the track id alone.
        final String cacheKey = trackId + (roleId == null ? "" : roleId);

        boolean repeat = extra.containsKey(REPEAT_KEY) && extra.getBoolean(REPEAT_KEY);
        // Once-only events that saveSuccessConfig has already marked with 1 are dropped here
        // before any work is done.
        if (!repeat && PreferManager.<Integer>useEvents().get(cacheKey, 0) == 1) {
            return ;
        }

        String path = PATH_CUSTOM;
        // Extension events need extra to hold a data object; its fields are filled in place and
        // the event goes out on the extension path.
        if (TRACKNAME_EXT.equals(trackName)) {
            JSONObject data = extra.getJSONObject("data");
            data.put("app_key", mIPackageService.getAppKey());
            data.put("logical_region_id", DeviceUtil.getGameRegionId() == -1 ? mInternalNetEvent.getLogicalRegionId() : DeviceUtil.getGameRegionId());
            data.put("device_id", mDeviceService.getDcDeviceId());
            data.put("timestamp", DateUtil.timestamp(false));
            data.put("user_agent", System.getProperty("http.agent"));
            extra.put("data", data);
            path = PATH_EXTENSION;
        } else {
            // For custom events the caller's data is wrapped: a JSON object is stored as its
            // string form under reserve1, other non-null values as they are. A fresh data object
            // then replaces it in extra.
            Object reserve1 = extra.get("data");

            JSONObject data = new JSONObject();
            if (reserve1 instanceof JSONObject) {
                data.put("reserve1", ((JSONObject) reserve1).toJSONString());
            } else if (reserve1 != null) {
                data.put("reserve1", reserve1);
            }

            data.put("device_id", mDeviceService.getDcDeviceId());
            data.put("os", 0);
            data.put("timestamp", DateUtil.timestamp(false));
            data.put("user_agent", System.getProperty("http.agent"));
            data.put("ex_user_agent", null);
            data.put("app_key", mIPackageService.getAppKey());
            data.put("logical_region_id", DeviceUtil.getGameRegionId() == -1 ? mInternalNetEvent.getLogicalRegionId() : DeviceUtil.getGameRegionId());
            data.put("event_id", trackId);
            data.put("event_name", trackName);
            data.put("ip", mDeviceService.getIpAddress());
            // Copying the repeat flag into data lets the saveSuccessConfig call from
            // sendCacheEvents, which sees only data, apply the same once-only rule.
            data.put(REPEAT_KEY, repeat);

            String deviceIdType = DeviceUtil.getDeviceIdType();
            JSONObject reserve2 = new JSONObject();
            reserve2.put("deviceType", deviceIdType);
            reserve2.put("version", "3.2.10-rc.12");
            data.put("reserve2", reserve2.toJSONString());

            extra.put("data", data);
        }

        String finalPath = path;
        JSONObject finalData = extra;

        // Failures need no handling here, because sendEvent2Server has already cached the event
        // for a later flush.
        sendEvent2Server(path, extra, trackId, "").await(s -> {
            saveSuccessConfig(finalPath, finalData, cacheKey);
        }, error -> {
        });
    }

    @Override
    public void onServiceLoad(Object extra) {
    }

    // Only subscribes to callbacks; nothing is sent until the gateway connects or a lifecycle
    // event fires.
    @Override
    public void onServiceStart() {

        // The listener unregisters itself on its first connection, so activation is attempted on
        // that connection only.
        mInternalNetEvent.registerGatewayMonitor(new IGatewayNetworkChangeListener.DefaultGatewayTcpMonitor() {
            @Override
            public void onConnected() {
                // Activation needs an activity; if none exists yet, it is sent on the next
                // onCreate instead.
                if (mAndroidService.getActivity() != null) {
                    sendActiveEvent(null);
                } else {
                    mAndroidService.getLifeCycle().getOnCreate()
                            .subscribe(bundle -> sendActiveEvent(null));
                }
                mInternalNetEvent.unregisterGatewayMonitor(this);
            }
        });

        mAndroidService.getLifeCycle().getOnCreate()
                .subscribe(bundle -> {
                    // The null check starts the watchdog on the first onCreate only, and later
                    // ones leave it running.
                    if (mAnrWatchDog == null) {
                        mAnrWatchDog = new ANRWatchDog().setIgnoreDebugger(true).setANRListener(anrError -> {
                            AppEventDelegate.logAppAnr(traceId);
                        });
                        mAnrWatchDog.start();
                    }
                });

        mAndroidService.getLifeCycle().getOnStop()
            .subscribe(() -> {
                JSONObject data = new JSONObject();
                data.put(REPEAT_KEY, true);
                // The background event is repeatable, so it is sent each time. The pre-increment
                // makes the first background or foreground log carry the number 1.
                doMonitor("放入后台", EVENT_101, data);
                AppEventDelegate.logAppEnterBackground(++countEnterBackground, traceId);
            });

        mAndroidService.getLifeCycle().getOnStart()
                .subscribe(() -> {
                    AppEventDelegate.logAppEnterForeground(++countEnterForeground, traceId);
                });

        mAndroidService.getLifeCycle().getOnDestroy()
                .subscribe(() -> {
                    AppEventDelegate.logAppOnDestroy(traceId);
                });

        mAndroidService.getLifeCycle().getOnAgreeProtocol()
            .subscribe(b -> {
                // Only a false value from the protocol callback sends event_100 and runs the
                // protocol-triggered flush.
                if (!b) {
                    isAgreeProtocol = true;
                    sendEnterMainSceneEvent();
                    sendCacheEvents(AGREE_PROTOCOL_FLAG);
                }
            });
    }

    private int countEnterBackground = 0 ;
    private int countEnterForeground = 0 ;


    @Override
    public void onServiceUnload() {
    }

    // Sends one event with retries and returns a task that yields an empty string on the main
    // thread. count, delayTime and repeatKey are one-element holders that the lambdas share across
    // attempts. Each attempt first waits 5000 ms and fails early if data has no device_id, then
    // calls AKLogger.sendDcMonitor. After the first failure, retryWhen writes the request to
    // unsend_events, and a later success removes it.
    private Tasker<String> sendEvent2Server(String path, JSONObject request, String trackId, String cacheKey) {
        final int[] count = {0};
        final AtomicInteger delayTime = new AtomicInteger();
        final String[] repeatKey = {null};

        // A request without data is sent as an empty object rather than failing here.
        JSONObject data = request.getJSONObject("data");

        if (data == null) {
           data = new JSONObject();
        }

        final JSONObject finalData = data;

        return Tasker
                .just(() -> count[0]++)
                .hookMap((i, p) ->
                        SingleThread.INSTANCE.asyncWait(5000L, () -> {
                            p.onSuccess(AngryVoid.instance);
                        })
                )
                .runOnSubThread(UIHandler.INSTANCE.sub())
                .taskMap(i -> {
                    // With no device id, the attempt is failed on purpose, and every later retry
                    // waits a fixed 1000 ms instead of the exponential delay.
                    if (TextUtils.isEmpty(finalData.getString("device_id"))) {
                        delayTime.set(1000);
                        return Tasker.error(
                           new IllegalAccessError("agree protocol is false ...")
                        );
                    }

                    return Tasker.success(i);
                })

                .taskMap(
                    i ->
                        AKLogger
                            .sendDcMonitor(path, finalData)
                )
                .runOnSubThread(UIHandler.INSTANCE.sub())
                .retryWhen(t -> {
                    // The fifth failure ends retrying and passes the error on.
                    if (count[0] == 5) {
                        return Tasker.error(t);
                    }

                    if (count[0] < 5) {
                        // The delay doubles from 5000 ms: count 1 waits 5000, 2 waits 10000, 3
                        // waits 20000 and 4 waits 40000, unless a missing device id has set 1000.
                        // The sleep blocks the thread running retryWhen.
                        final int time = delayTime.get() > 0 ? delayTime.get() : (int)(5000 * Math.pow(2, count[0] -1));
                        Agl.d("DcMonitorService retryWhen count[0] = %d, delayTime = %d, thread = %s", count[0], time, Thread.currentThread().getName());
                        try {
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The local isRepeat ends up true when the request is not marked
                        // repeatable, meaning the request's isRepeat is absent or false.
                        boolean isRepeat = true;
                        if (request.containsKey(REPEAT_KEY)) {
                            isRepeat = !request.getBoolean(REPEAT_KEY);
                        }
                        /** 规则: 同一个用户, 同一个事件id 只统计一次 */
                        String roleId = request.getString(ROLEID_KEY);
                        String key = (trackId == null ? "" : trackId) + (roleId == null ? "" : roleId);

                        // A once-only event that is already recorded as sent stops retrying; from
                        // the second failure on, its cached copy is removed as well.
                        if (PreferManager.<Integer>useEvents().get(key, 0) == 1 && isRepeat) {
                            if (count[0] > 1) {
                                removeCacheKey(key);
                            }
                            return Tasker.error(t);
                        }

                        // For activation, cacheKey is the region id, so a region that was
                        // activated in the meantime stops the retry and drops its cached request.
                        if (!TextUtils.isEmpty(cacheKey) && isRegionActive(cacheKey)) {
                            // 已经激活过了
                            removeCacheKey(cacheKey);
                            return Tasker.error(t);
                        }

                        // Caching happens only on the first failure, so one failed send writes one
                        // entry no matter how many retries follow.
                        if (count[0] == 1) {
                            String uniCacheKey;
                            if (PATH_ACTIVE.equals(path)) {
                                uniCacheKey = cacheKey;
                            } else {
                                // Stores the request's own repeat flag in data, so a replay from
                                // the cache applies the same rule.
                                finalData.put(REPEAT_KEY, !isRepeat);
                                if (!isRepeat) {
                                    // Repeatable events get the current milliseconds appended, so
                                    // several failed sends of one event are kept side by side;
                                    // once-only events share one slot per key.
                                    uniCacheKey = key + System.currentTimeMillis();
                                } else {
                                    uniCacheKey = key;
                                }
                            }
                            // Kept so the success branch can remove exactly the entry written
                            // here.
                            repeatKey[0] = uniCacheKey;

                            // If the stored value fails to parse, the whole map is reset to empty
                            // instead of adding the entry.
                            synchronized (mCacheLock) {
                                try {
                                    String cacheStr = PreferManager.<String>useEvents().get("unsend_events", "{}");
                                    JSONObject cacheEvents = JSON.parseObject(cacheStr);
                                    JSONObject item = new JSONObject();

                                    item.put("path", path);
                                    item.put("data", finalData);
                                    cacheEvents.put(uniCacheKey, item);

                                    cacheStr =  JSONObject.toJSONString(cacheEvents);
                                    PreferManager.useEvents().set("unsend_events", cacheStr);
                                } catch (Exception e) {
                                    PreferManager.useEvents().set("unsend_events", "{}");
                                    e.printStackTrace();
                                }
                            }

                        }

                    }
                    return Tasker.success("");
                })
                .map(
                    b -> {
                        Agl.i("Sensitive information DcMonitorService 发送成功 deviceId:  %s  event-id: %s", mDeviceService.getDcDeviceId(), finalData.get("event_id"));
                        // A count above 1 means at least one failure, so the request was cached,
                        // and its entry is removed now.
                        if (count[0] > 1) {
                            String cacheKey2;

                            // The key choice mirrors the caching step: the region id for
                            // activation, otherwise the de-duplication key or the remembered key.
                            if (PATH_ACTIVE.equals(path)) {
                                cacheKey2 = cacheKey;
                            } else {
                                /** 规则: 同一个用户, 同一个事件id 只统计一次 */
                                String roleId = request.getString(ROLEID_KEY);
                                cacheKey2 = (trackId == null ? "" : trackId) + (roleId == null ? "" : roleId);

                                // Repeatable events were cached under the timestamped key, which
                                // only repeatKey still holds.
                                if (!request.containsKey(REPEAT_KEY) || request.getBoolean(REPEAT_KEY)) {
                                    cacheKey2 = repeatKey[0];
                                }
                            }

                            synchronized (mCacheLock) {
                                try {
                                    JSONObject cacheEvents = JSON.parseObject(PreferManager.<String>useEvents().get("unsend_events", "{}"));

                                    cacheEvents.remove(cacheKey2);
                                    PreferManager.useEvents().set("unsend_events", JSONObject.toJSONString(cacheEvents));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    PreferManager.useEvents().set("unsend_events", "{}");
                                }
                            }
                        }
                        return "";
                    }
                )
                .runOnMainThread(UIHandler.INSTANCE.main());
    }
}
