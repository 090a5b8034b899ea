package com.dc.angry.base.apt.api;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A module's manifest: its providers, and the group path of each service type it defines.
 */
public interface IGenManager {

    IGenProvider[] getServiceProviders();

    Map<Type, String> getServiceDefines();
}
