package com.dc.hwsj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's ad service and its platforms' ad managers, found by the game's script through Native
 * among the services that the SDK started from the module config (the helpers of
 * src/test/resources/lua/native.lua).
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceLuaTest {

    /**
     * load goes through the privacy step to the configured AdMob placement, which no ad fills; with
     * nothing cached, show is refused by the service's own check, and a manager's no-fill ad is
     * not ready.
     */
    @Test
    public void aLoadThatNoAdFillsLeavesNothingToShow() throws Exception {
        LuaShell shell = LuaShell.start();
        shell.run("dofile('src/test/resources/lua/native.lua') answer = ''");
        ShadowLog.clear();
        shell.run("ads = service('AdService')"
                + " call(ads, 'load(com.dc.angry.api.service.external.IAdService$AdConfig)', '{\"maxShowCount\":1,\"age\":\"Adult\"}') answer = ''");
        for (long end = System.currentTimeMillis() + 10_000; !noFill() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(noFill());

        JSONObject refused = JSON.parseObject(shell.run("await(ads, 'show()', {}, function(how, err) answer = err end)"));
        assertEquals(903002, refused.getIntValue("code"));
        assertEquals(813001, refused.getIntValue("sub_code"));
        assertEquals("false", shell.run("google = assert(tonumber(Native.invoke(0, 'findService(java.lang.String,java.lang.String)', {'AdManagerService', 'google'})))"
                + " ref = call(google, 'createWithType(java.lang.String,java.lang.String)', 'hwsj-admob-reward', 'REWARD')"
                + " await(google, 'load(java.lang.String,int)', {ref, '30'}, function(how, result)"
                + " answer = tostring(call(google, 'getStatus(java.lang.String)', ref)) end)"));
    }

    /** AdMob's load event for the configured placement, with the no-fill code. */
    private static boolean noFill() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith("event admob_ad_load_fail ")
                && item.msg.contains("ad_placement_id=hwsj-admob-reward") && item.msg.contains("error_code=3"));
    }
}
