/*
 * Resolves a service from a string name: ExternalApiMapper turns the name into an interface class,
 * and ServiceFinderProxy returns the instance registered for an extra. Every failed lookup throws
 * RuntimeException instead of returning null.
 */
package com.dc.angry.facade;

import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.base.global.ExternalApiMapper;

import java.util.List;

public class PresetObject implements INativePreset {
    @Override
    public Object findDefaultService(String serviceName) {
        Class clazz = ExternalApiMapper.get(serviceName);
        if (clazz == null) {
            throw new RuntimeException(String.format("serviceName: \"%s\" not found", serviceName));
        }
        // The default lookup works only when exactly one extra is registered for the class. Zero
        // or several extras throw, and the caller must then use findService with an explicit
        // extra.
        List<String> extras = ServiceFinderProxy.getServiceDispatcher().getDefaultServiceContainer().getExtras(clazz);
        if (extras == null || extras.size() == 0) {
            throw new RuntimeException(String.format("serviceName: \"%s\" not found", serviceName));
        }
        if (extras.size() > 1) {
            throw new RuntimeException(String.format("serviceName: \"%s\" contains more than one instance. " + "please specify extra! ", serviceName));
        }
        return ServiceFinderProxy.findService(clazz, extras.get(0));
    }

    @Override
    public Object findService(String serviceName, String extra) {
        Class clazz = ExternalApiMapper.get(serviceName);
        if (clazz == null) {
            throw new RuntimeException(String.format("serviceName: \"%s\" extra: \"%s\" not found", serviceName, extra));
        }
        // The strings "null" and "nil" are handled like a null extra, so findService("x", "nil")
        // looks up extra "".
        if (extra == null || extra.equals("null") || extra.equals("nil")) {
            extra = "";
        }
        Object service = ServiceFinderProxy.findService(clazz, extra);
        if (service == null) {
            throw new RuntimeException(String.format("serviceName: \"%s\" extra: \"%s\" not found", serviceName, extra));
        }
        return service;
    }
}
