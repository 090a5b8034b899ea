/*
 * Holds the app's JSON configuration, parsed from the KSecureValidation text and passed through
 * ConfigDecoder when hasPart0 reports it. It answers module-name, service-filter and keyed
 * lookups. Top-level keys are module names, each holding a "config" object and optionally a
 * "services" array.
 */
package com.dc.angry.dispatcher.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.dispatcher.config.util.ConfigDecoder;
import com.dc.angry.plugin_libs_ksc.KSecureValidation;
import com.dc.angry.utils.common.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonConfigManager implements IConfigManager {

    /**
     * Caches which module's config held a key found by the fallback scan in read.
     */
    public final Map<String, String> keyModuleMap = new HashMap<>();

    public JSONObject configJson;

    public JsonConfigManager(Context context) {
        // With no text the config stays empty, so no module names are listed and the dispatcher
        // loads no services.
        if (TextUtils.isEmpty(KSecureValidation.GET()._rel_text)) {
            configJson = new JSONObject();
            return;
        }
        // OrderedField keeps keys in text order on this first parse, so module order follows the
        // text.
        configJson = JSONObject.parseObject(KSecureValidation.GET()._rel_text, Feature.OrderedField);
        if (ConfigDecoder.hasPart0(configJson)) {
            String decodedConfig = ConfigDecoder.decodeConfig(configJson);
            configJson = JSON.parseObject(decodedConfig);
        }
    }

    public final JSONObject getModuleConfig(String key) {
        return this.configJson.getJSONObject(key).getJSONObject("config");
    }

    @Override
    public Set<String> getConfigModuleNames() {
        return configJson.keySet();
    }

    @Override
    public List<String> getModuleExternalServices(String moduleName) {
        JSONArray services = configJson.getJSONObject(moduleName).getJSONArray("services");
        if (services == null) {
            // Null means no filter, and the dispatcher then keeps every service of that module.
            return null;
        }
        return JSONObject.parseArray(services.toJSONString(), String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(String key, Class<T> cls) {
        // Lookup order: a module name returns that module's whole config, unchanged when a
        // JSONObject is requested; next, a cached module; last, the first module whose config has
        // the key, which is then cached. Returns null if no module matches.
        if (this.configJson.containsKey(key)) {
            JSONObject module = getModuleConfig(key);
            return (T) (module.getClass() == cls ? module : JSON.parseObject(MapUtils.INSTANCE.toJsonString(module), cls));
        }
        String callerModuleName = this.keyModuleMap.get(key);
        if (!TextUtils.isEmpty(callerModuleName)) {
            JSONObject module = getModuleConfig(callerModuleName).getJSONObject(key);
            return JSON.parseObject(MapUtils.INSTANCE.toJsonString(module), cls);
        }
        for (String moduleName : getConfigModuleNames()) {
            JSONObject module = getModuleConfig(moduleName);
            if (module.containsKey(key)) {
                this.keyModuleMap.put(key, moduleName);
                return JSON.parseObject(MapUtils.INSTANCE.toJsonString(module.getJSONObject(key)), cls);
            }
        }
        return null;
    }
}
