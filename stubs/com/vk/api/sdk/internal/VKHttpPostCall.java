// Stand-in for the VK SDK (outside SDK, not served): an upload of files to a URL that VK handed out.
package com.vk.api.sdk.internal;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class VKHttpPostCall {
    private final String url;
    private final Map<String, Uri> parts;

    private VKHttpPostCall(String url, Map<String, Uri> parts) {
        this.url = url;
        this.parts = parts;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;
        private final Map<String, Uri> parts = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder args(String name, Uri file) {
            parts.put(name, file);
            return this;
        }

        public VKHttpPostCall build() {
            return new VKHttpPostCall(url, new LinkedHashMap<>(parts));
        }
    }
}
