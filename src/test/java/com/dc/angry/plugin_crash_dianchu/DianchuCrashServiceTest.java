/*
 * Checks that DianchuCrashService, found through ServiceFinderProxy, passes an exception the game
 * reports to the backend log service as an engine crash whose stack message carries the user id
 * and the custom keys. The backend service is swapped for a java.lang.reflect.Proxy that records
 * each CrashLogInfo handed to it.
 */
package com.dc.angry.plugin_crash_dianchu;

import com.dc.angry.api.bean.log.CrashLogInfo;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.ICrashService;
import com.dc.angry.api.service.internal.IBackendLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DianchuCrashServiceTest {

    @Test
    public void theGamesExceptionGoesToTheBackendWithItsUserAndKeys() {
        ICrashService service = ServiceFinderProxy.findService(ICrashService.class);
        DianchuCrashService crash = ServiceFinderProxy.revertService(service);
        // Before the swap, the crash service's backend field must hold the same service the finder
        // gives, compared after unwrapping both.
        assertSame(ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IBackendLogService.class)),
                ServiceFinderProxy.revertService(crash.mBackendLogService));

        List<CrashLogInfo> dumped = new ArrayList<>();
        // Every method call on the proxy is treated as handing over a CrashLogInfo as its first
        // argument, which is added to dumped.
        crash.mBackendLogService = (IBackendLogService) Proxy.newProxyInstance(IBackendLogService.class.getClassLoader(),
                new Class<?>[]{IBackendLogService.class}, (proxy, method, args) -> dumped.add((CrashLogInfo) args[0]));
        service.setUserId("u7");
        service.setCustomKey("scene", "battle");
        service.logException("attempt to index a nil value");

        CrashLogInfo info = dumped.get(0);
        assertEquals(CrashLogInfo.CrashType.engine, info.crash_type);
        // Each entry appears as name, tab, colon, space, value and newline, and the game's message
        // comes last, after a newline.
        assertTrue(info.stack_msg, info.stack_msg.contains("User id\t: u7\n"));
        assertTrue(info.stack_msg, info.stack_msg.contains("scene\t: battle\n"));
        assertTrue(info.stack_msg, info.stack_msg.endsWith("\nattempt to index a nil value"));
    }
}
