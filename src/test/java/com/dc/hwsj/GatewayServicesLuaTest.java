package com.dc.hwsj;

import android.content.ComponentCallbacks2;
import android.database.Cursor;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.interfaces.IAndroidLifeCycleDispatcher;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.plugin_log.db.LogDatabase;
import com.dc.angry.plugin_t_translate.db.TranslateCache;
import com.dc.angry.utils.common.EncryptUtils;
import com.dc.angry.utils.common.SPUtils;
import com.dc.angry.utils.sp.PreferManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's services that go through the gateways, found by the game's script through Native (the
 * helpers of src/test/resources/lua/native.lua), with the stand-in gateway server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayServicesLuaTest {
    private static final String PUSH_LISTENER = "push = service('PushService')"
            + " call(push, 'registerPushListener(com.dc.angry.base.proxy.IPushListener)', object({"
            + " onConnect = function() call(push, 'addPushLabel(java.lang.String)', 'guild_7') end,"
            + " onRespond = function(data) answer = data end,"
            + " onDisconnect = function(info) answer = info return true end}))";
    private static final String TRANSLATE = "await(service('TranslateService'),"
            + " 'translate(java.lang.String,java.lang.String,java.lang.String)', {%s, 'en', 'de'},"
            + " function(how, value) answer = how .. '|' .. value end)";

    private LuaShell shell;

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        shell = LuaShell.start();
        shell.run("dofile('src/test/resources/lua/native.lua') answer = ''");
    }

    /** The stand-in confirms the connect, and the push it sends to the label that the game added reaches the game's listener. */
    @Test
    public void aPushToAnAddedLabelReachesTheListener() throws Exception {
        JSONObject info = JSON.parseObject(shell.run(PUSH_LISTENER
                + " call(push, 'connectPush(com.alibaba.fastjson.JSONObject)', '{\"Jwt\":\"player-7-jwt\"}')"));
        assertEquals("guild_7", info.getString("Label"));
        assertEquals("hwsj", info.getString("AppKey"));
    }

    /** A push link that stays up while the app is in the background is not reported dropped when the app comes back. */
    @Test
    public void aLinkThatStaysUpInTheBackgroundIsNotReportedDropped() throws Exception {
        shell.run(PUSH_LISTENER + " call(push, 'connectPush(com.alibaba.fastjson.JSONObject)', '{\"Jwt\":\"player-7-jwt\"}')");
        IAndroidLifeCycleDispatcher app = ServiceFinderProxy.findService(IAndroidService.class).getLifeCycleDispatcher();
        app.getOnTrimMemory().dispatch(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        app.getOnResume().dispatch();

        String heard = shell.run("call(push, 'addPushLabel(java.lang.String)', 'guild_8')");
        assertEquals(heard, "guild_8", JSON.parseObject(heard).getString("Label"));
    }

    /**
     * A connect that the gateway doesn't confirm (it refuses one without a Jwt: no one signed in) is
     * given up after 15 s, with the push timeout's code.
     */
    @Test
    public void anUnconfirmedConnectIsGivenUpAfter15Seconds() throws Exception {
        shell.run("push = service('PushService') call(push, 'disconnectPush()')"
                + " call(push, 'registerPushListener(com.dc.angry.base.proxy.IPushListener)', object({"
                + " onDisconnect = function(info) answer = info return true end}))"
                + " call(push, 'connectPush(com.alibaba.fastjson.JSONObject)', '{}') answer = ''");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));

        assertEquals("804009", JSON.parseObject(shell.run("")).getString("code"));
    }

    /** The proxy translates (Google can't be reached) and the answer is kept; a kept answer is given without asking. */
    @Test
    public void translateAnswersFromTheProxyThenFromTheCache() throws Exception {
        assertEquals("onSuccess|[de] good morning", shell.run(String.format(TRANSLATE, "'good morning'")));
        TranslateCache cache = TranslateCache.getInstance();
        assertEquals("[de] good morning", cache.getContent(EncryptUtils.encryptMD5ToString("good morning" + "de")));

        cache.save(EncryptUtils.encryptMD5ToString("good night" + "de"), "Gute Nacht");
        assertEquals("onSuccess|Gute Nacht", shell.run(String.format(TRANSLATE, "'good night'")));
    }

    /** An empty text is refused by the service itself, with its own code. */
    @Test
    public void anEmptyTextIsRefused() throws Exception {
        String[] answer = shell.run(String.format(TRANSLATE, "''")).split("\\|", 2);

        assertEquals("onError", answer[0]);
        assertEquals(814001, JSON.parseObject(answer[1]).getIntValue("sub_code"));
    }

    /** Firebase messaging can't be reached here: asking for the device push token fails with the service's own code. */
    @Test
    public void theDevicePushTokenFailsWithoutFirebase() throws Exception {
        String[] answer = shell.run("await(service('DevicePushService'), 'getDeviceToken()', {},"
                + " function(how, value) answer = how .. '|' .. value end)").split("\\|", 2);

        assertEquals("onError", answer[0]);
        assertEquals(815002, JSON.parseObject(answer[1]).getIntValue("sub_code"));
    }

    /**
     * No Play services here, so no advertising id: getAaid answers an empty one, and the big-data
     * monitor reports it, through the log service, to the log server, which takes it.
     */
    @Test
    public void getAaidAnswersAndTheBigDataMonitorReportsIt() throws Exception {
        long asked = System.currentTimeMillis();
        assertEquals("", shell.run("call(service('DeviceService'), 'getAaid(com.dc.angry.base.arch.action.Action1)',"
                + " object({call = function(aaid) answer = aaid return true end}))"));

        reportedSince("get_aaid", asked);
    }

    /**
     * Once the player agrees to the protocol, the big-data monitor builds the app-open record of
     * this app, counts the open, and reports the record to the log server, which takes it.
     */
    @Test
    public void theAppOpenIsReportedOnceTheProtocolIsAgreed() throws Exception {
        long agreed = System.currentTimeMillis();
        int opens = SPUtils.getInstance().getInt("open_times", 1);
        // As the agreement's agree button dispatches it (once a process, which the SDK's tests share).
        ServiceFinderProxy.findService(IAndroidService.class).getLifeCycleDispatcher().getOnAgreeProtocol().dispatch(false);

        JSONObject open = reportedSince("client_open", agreed);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), open.getString("package_name"));
        assertTrue(SPUtils.getInstance().getInt("open_times", 1) > opens);
    }

    /** Waits for the big-data log to hold a record of the tag built since then that has been sent; answers it. */
    private static JSONObject reportedSince(String tag, long time) throws Exception {
        // A sent record is marked deleted; the sender waits 5 s between batches.
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
            try (Cursor row = LogDatabase.getInstance(RuntimeEnvironment.getApplication(), "big_data").getOpenHelper()
                    .getWritableDatabase().query("SELECT content FROM event_log WHERE deleted = 1 AND instr(content, ?) > 0", new Object[]{tag}, null)) {
                while (row.moveToNext()) {
                    JSONObject record = JSON.parseObject(row.getString(0));
                    if (record.getLongValue("client_time") >= time) {
                        return record;
                    }
                }
            }
            assertTrue(tag + " was not reported", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    /** The DC monitor sends the game's event 5 s after it is asked; once the log server has taken it, it is marked sent. */
    @Test
    public void aDcMonitorEventReachesTheLogServer() throws Exception {
        shell.run("call(service('DcMonitor'), 'doMonitor(java.lang.String,java.lang.String,com.alibaba.fastjson.JSONObject)',"
                + " 'level_up', 'event_201', '{\"role_id\":\"8\",\"data\":{\"level\":3}}') answer = ''");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

        for (long end = System.currentTimeMillis() + 10_000; PreferManager.<Integer>useEvents().get("event_2018", 0) != 1; Thread.sleep(20)) {
            assertTrue("the event was not sent", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * An event kept for another try is sent again once its region is active: it leaves the cache
     * with the device id and region filled in, and a once-only event is marked sent.
     */
    @Test
    public void aCachedEventIsSentAgainWhenTheRegionIsActive() throws Exception {
        PreferManager.<String>useEvents().set("unsend_events", "{\"event_3007\": {\"path\": \"custom_event\", \"data\":"
                + " {\"device_id\": \"\", \"logical_region_id\": -1, \"event_id\": \"event_300\", \"isRepeat\": false}}}");
        PreferManager.<Boolean>useEvents().set("isactivity5", true);
        PreferManager.<Integer>useEvents().set("event_3007", 0);

        ServiceFinderProxy.findService(IDcMonitor.class).doActive(5);
        for (long end = System.currentTimeMillis() + 5_000; !"{}".equals(PreferManager.<String>useEvents().get("unsend_events", ""))
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        assertEquals("{}", PreferManager.<String>useEvents().get("unsend_events", ""));
        assertEquals(1, (int) PreferManager.<Integer>useEvents().get("event_3007", 0));
    }
}
