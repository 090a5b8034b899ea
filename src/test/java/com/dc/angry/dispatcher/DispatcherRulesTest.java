/*
 * Loads the dispatcher from a config the test edits in memory and checks three rules: a module key
 * without a generated manager is skipped, a services list under inner keeps only the named
 * external services while internal ones stay, and a config in encoded form makes the config
 * manager throw.
 */
package com.dc.angry.dispatcher;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.manager.IServiceHolder;
import com.dc.angry.dispatcher.config.JsonConfigManager;
import com.dc.angry.plugin_libs_ksc.KSecureValidation;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DispatcherRulesTest {

    private Application app;
    private JSONObject config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Parsed with ordered fields so the text written back keeps the asset's key order.
        config = JSON.parseObject(DeviceUtil.readAssets(app, KSecureValidation.CONFIG_ASSET), Feature.OrderedField);
    }

    private IServiceHolder load() {
        // Set before each load so the new dispatcher reads the edited config.
        KSecureValidation.GET()._rel_text = config.toJSONString();
        DispatcherServiceImpl dispatcher = new DispatcherServiceImpl();
        dispatcher.onLoad(app);
        return dispatcher.getDefaultServiceContainer();
    }

    @Test
    public void moduleWithoutGenManagerIsSkipped() {
        config.put("plugin_not_built", JSON.parseObject("{\"config\":{}}"));
        // The other modules still load, so the device service is found.
        assertNotNull(load().find(IDeviceService.class, ""));
    }

    @Test
    public void servicesListKeepsOnlyTheNamedExternalServices() {
        config.getJSONObject("inner").put("services", JSONArray.parseArray("[\"INotifyService\"]"));
        IServiceHolder holder = load();
        assertNotNull(holder.find(INotifyService.class, ""));
        assertNull(holder.find(IDeviceService.class, ""));
        // IAndroidService is internal and is found though the services list does not name it.
        assertNotNull(holder.find(IAndroidService.class, ""));
    }

    @Test
    public void encodedConfigIsRefused() {
        // An encoded config rather than plain module objects; only its form matters here, and it
        // is refused with a message starting config failed.
        KSecureValidation.GET()._rel_text = "{\"0\":\"AA==\",\"1\":\"AA==\",\"2\":\"AA==\",\"3\":\"AA==\",\"4\":\"AA==\",\"5\":\"AA==\",\"6\":\"AA==\"}";
        RuntimeException e = assertThrows(RuntimeException.class, () -> new JsonConfigManager(app));
        assertTrue(e.getMessage().startsWith("config failed"));
    }
}
