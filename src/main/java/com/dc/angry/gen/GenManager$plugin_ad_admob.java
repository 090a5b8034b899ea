package com.dc.angry.gen;

import com.dc.angry.ad_admob.Provider$com$dc$angry$ad_admob$GoogleAdMobService;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the AdMob ad manager (IAdManagerService "google"). Its code is in ad_admob; its
 * resources and config key are plugin_ad_admob's.
 */
public class GenManager$plugin_ad_admob implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        return new IGenProvider[]{
                new Provider$com$dc$angry$ad_admob$GoogleAdMobService()
        };
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
}
