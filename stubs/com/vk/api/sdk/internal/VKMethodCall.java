// Stand-in for the VK SDK (outside SDK, not served): one call of a VK API method with its arguments.
package com.vk.api.sdk.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class VKMethodCall {
    private final String method;
    private final Map<String, String> args;

    private VKMethodCall(String method, Map<String, String> args) {
        this.method = method;
        this.args = args;
    }

    public String getMethod() {
        return method;
    }

    public static class Builder {
        private String method;
        private final Map<String, String> args = new LinkedHashMap<>();

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder args(String name, String value) {
            args.put(name, value);
            return this;
        }

        public VKMethodCall build() {
            return new VKMethodCall(method, new LinkedHashMap<>(args));
        }
    }
}
