package com.dc.hwsj;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.utils.sp.PreferManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monitors, the in-app review and the voice-chat service, found by the game's script through
 * Native among the services that the SDK started from the module config (the helpers of
 * src/test/resources/lua/native.lua).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeServicesLuaTest {
    private LuaShell shell;
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        shell = LuaShell.start();
        shell.run("dofile('src/test/resources/lua/native.lua') answer = ''");
        deviceId = ServiceFinderProxy.findService(IDeviceService.class).getDcDeviceId();
    }

    /** Runs the chunk with the log cleared first. */
    private String run(String chunk) throws Exception {
        ShadowLog.clear();
        return shell.run(chunk);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** AppsFlyer gets the event with the device id added to the script's values. */
    @Test
    public void anAppsFlyerEventCarriesTheDevice() throws Exception {
        run("call(service('AppsFlyer'), 'track(java.lang.String,java.util.Map)', 'level_up', '{\"af_level\":3}') answer = ''");

        assertEquals(List.of("event level_up {af_level=3, dc_device_id=" + deviceId + "}"), log("AppsFlyerLib"));
    }

    /** Adjust gets the device and the app key ahead of the script's parameters, and a purchase's revenue. */
    @Test
    public void adjustEventsCarryTheDeviceTheAppAndTheRevenue() throws Exception {
        run("local adjust = service('AdjustMonitor')"
                + " call(adjust, 'trackEvent2(java.lang.String,java.util.Map,java.util.Map)', 'lvlup3', '{\"level\":\"3\"}', '{\"channel\":\"test\"}')"
                + " call(adjust, 'trackPurchase(java.lang.String,float,java.lang.String)', 'buy050', '0.5', 'USD') answer = ''");

        String preset = "dc_device_id=" + deviceId + ", dc_app_key=hwsj";
        assertEquals(List.of("event lvlup3 callback {" + preset + ", level=3} partner {channel=test}",
                "event buy050 callback {" + preset + "} partner {} revenue 0.5 USD"), log("Adjust"));
    }

    /** Firebase gets the event with the device id added to the script's values. */
    @Test
    public void aFirebaseEventCarriesTheDevice() throws Exception {
        run("call(service('Firebase'), 'sendEvent(java.lang.String,java.util.Map)', 'level_up', '{\"level\":3}') answer = ''");

        String event = log("FirebaseAnalytics").get(0);
        assertTrue(event, event.startsWith("event level_up Bundle[{") && event.contains("level=3")
                && event.contains("dc_device_id=" + deviceId));
    }

    /** The voice server can't be reached: login fails with the voice SDK's error and its code. */
    @Test
    public void voiceLoginAnswersTheSdksError() throws Exception {
        String[] answer = run("await(service('AlviVan'), 'login(java.lang.String,java.lang.String)', {'player1', 'secret'},"
                + " function(how, value) answer = how .. '|' .. value end)").split("\\|", 2);

        assertEquals("onError", answer[0]);
        JSONObject error = JSON.parseObject(answer[1]);
        assertEquals(914001, error.getIntValue("code"));
        assertEquals(10, error.getIntValue("sub_code"));
    }

    /** A message is recorded into a file whose size stop reports, and that file plays. */
    @Test
    public void aRecordedVoiceMessagePlays() throws Exception {
        assertEquals("onSuccess", run("voice = service('AlviVan')"
                + " await(voice, 'startAudioSpeech()', {}, function(how) answer = how end)"));
        JSONObject info = JSON.parseObject(run("await(voice, 'stopAudioSpeech()', {}, function(how, info) answer = info end)"));
        assertEquals(String.valueOf(new File(info.getString("localPath")).length()), info.getString("fileSize"));
        assertEquals("onSuccess", run("await(voice, 'startPlayAudio(java.lang.String)', {'"
                + info.getString("localPath") + "'}, function(how) answer = how end)"));
    }

    /** The review flow runs in the game's activity and answers true, whatever the player did. */
    @Test
    public void reviewAnswersThatTheFlowRan() throws Exception {
        assertEquals("onSuccess true", run("await(service('ReviewService'), 'review()', {}, function(how, value) answer = how .. ' ' .. value end)"));
        assertEquals(List.of("review flow of com.dc.hwsj launched from com.dc.app.LuaActivity"), log("ReviewManager"));
    }

    /** The monitors' install events, as tag: message, sorted. */
    private static List<String> installEvents() {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith("event DC_app_installed ") || item.msg.startsWith("event dcinst "))
                .map(item -> item.tag + ": " + item.msg).sorted().collect(Collectors.toList());
    }

    /** On a fresh install, agreeing to the protocol sends each monitor's install event with the device id; agreeing again sends none. */
    @Test
    public void theInstallEventsAreSentOnce() {
        for (String sent : List.of("af/is_first_open", "firebase/is_first_open", "adjust_first_open")) {
            PreferManager.remove(sent, false);
        }
        ShadowLog.clear();
        for (int agreed = 0; agreed < 2; agreed++) {
            ServiceFinderProxy.findService(IAndroidService.class).getLifeCycleDispatcher().getOnAgreeProtocol().dispatch(true);
        }
        assertEquals(List.of("Adjust: event dcinst callback {dc_device_id=" + deviceId + ", dc_app_key=hwsj} partner {}",
                "AppsFlyerLib: event DC_app_installed {dc_device_id=" + deviceId + "}",
                "FirebaseAnalytics: event DC_app_installed Bundle[{dc_device_id=" + deviceId + "}]"), installEvents());
    }

    /**
     * DeviceService's permission request is answered by the user's choice; a PNG is saved into the
     * media store's Pictures/SampleStudio, and a missing file answers 899002.
     */
    @Test
    public void deviceServiceAsksForPermissionsAndSavesAnImageToTheAlbum() throws Exception {
        File png = File.createTempFile("shot", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        run("device = service('DeviceService') answer = ''");

        assertEquals("true", run("call(device, 'requestPermission(java.util.List,com.dc.angry.base.arch.action.Action1)', '[\"android.permission.READ_PHONE_STATE\"]',"
                + " object({call = function(granted) answer = tostring(granted) return true end}))"));
        assertEquals("onSuccess", run("await(device, 'saveImageToPhoto(java.lang.String)', {'" + png + "'}, function(how) answer = how end)"));
        ContentValues saved = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/SampleStudio", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(899002, JSON.parseObject(run("await(device, 'saveImageToPhoto(java.lang.String)', {'" + png + ".gone'},"
                + " function(how, error) answer = error end)")).getIntValue("sub_code"));
    }
}
