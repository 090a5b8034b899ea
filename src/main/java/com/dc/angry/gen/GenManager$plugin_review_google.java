package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.plugin_review_google.IReviewService;
import com.dc.angry.plugin_review_google.Provider$com$dc$angry$plugin_review_google$ReviewService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the in-app review service, and publishes its interface, which lives in the plugin
 * package, to the engine as "ReviewService".
 */
public class GenManager$plugin_review_google implements IGenManager {

    static {
        ExternalApiMapper.map("ReviewService", IReviewService.class);
    }

    @Override
    public IGenProvider[] getServiceProviders() {
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_review_google$ReviewService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
}
