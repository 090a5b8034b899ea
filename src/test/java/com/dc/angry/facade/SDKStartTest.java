/*
 * Starts the SDK on the Robolectric application and checks that services answer afterwards through
 * ServiceFinderProxy: the device service gives an id, a helper found by path is the same one the
 * migrate-data helper holds, the preset finds a service by name, a notification reaches its
 * observer, and a permission result passes through the Android service's life-cycle stream.
 */
package com.dc.angry.facade;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.inner.service.helper.MigrateDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDKStartTest {

    @Test
    public void startAnswersThroughServiceFinderProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDK sdk = SDK.Companion.getInstance();
        sdk.init(app);
        // Services are looked up only after both init and onApplicationCreate have run.
        sdk.onApplicationCreate();

        IDeviceService device = ServiceFinderProxy.findService(IDeviceService.class);
        assertFalse(device.getDcDeviceId().isEmpty());

        ILoginHelper loginHelper = ServiceFinderProxy.findService("helper/login", ILoginHelper.class);
        // revertService gives back the implementation behind the proxy so its loginHelper field
        // can be read and compared by identity.
        MigrateDataHelper migrate = ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IMigrateDataHelper.class));
        assertSame(loginHelper, migrate.loginHelper);

        assertTrue(new PresetObject().findDefaultService("DeviceService") instanceof IDeviceService);

        CountDownLatch delivered = new CountDownLatch(1);
        AtomicReference<String> got = new AtomicReference<>();
        INotifyService notify = ServiceFinderProxy.findService(INotifyService.class);
        // Delivery may come on another thread, so the latch below waits up to five seconds for it.
        notify.observe((name, data, json) -> {
            got.set(name + ":" + data + ":" + json.getString("k"));
            delivered.countDown();
        });
        JSONObject json = new JSONObject();
        json.put("k", "v");
        notify.notify("app_key_event", "d", json);
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals("app_key_event:d:v", got.get());

        AtomicReference<Tuple3<Integer, String[], int[]>> result = new AtomicReference<>();
        ServiceFinderProxy.findService(IAndroidService.class).getLifeCycle().getOnRequestPermissionsResult().subscribe(result::set);
        // Request code 7 and the grant results come back as the first and third items of the
        // tuple; the permission names are the second.
        sdk.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        assertEquals(7, (int) result.get().getItem1());
        assertArrayEquals(new int[]{0}, result.get().getItem3());
    }
}
