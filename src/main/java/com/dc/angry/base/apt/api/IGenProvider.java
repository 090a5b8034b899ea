/*
 * init returns the provider metadata that IGenManager.getServiceProviders exposes through this
 * type.
 */
package com.dc.angry.base.apt.api;

import com.dc.angry.base.apt.meta.ServiceProviderMetadata;

public interface IGenProvider {

    ServiceProviderMetadata[] init();
}
