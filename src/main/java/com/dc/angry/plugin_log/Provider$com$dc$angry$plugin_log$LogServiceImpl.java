/*
 * Gives the service registry two entries, one for ILogService and one for ILogInnerService, built
 * from the same InstanceProvider and sharing one list of service findings. Both entries fetch
 * their object through ip::getSingleTon and inject an IAndroidService into its androidService
 * field. On load they pass it the plugin_extra_log section of the config, read as
 * LogServiceImpl.Config, and they forward start and unload to it.
 */
package com.dc.angry.plugin_log;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.ILogInnerService;
import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the one LogServiceImpl as ILogService and as ILogInnerService; its settings are the
 * config of plugin_extra_log.
 */
public class Provider$com$dc$angry$plugin_log$LogServiceImpl implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // Made once per init call, so both entries below draw from this one provider and its
        // getSingleTon.
        InstanceProvider<LogServiceImpl> ip = new InstanceProvider<>(LogServiceImpl::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The finding looks up IAndroidService; its setter casts the found value and stores it on
        // the LogServiceImpl instance.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", instance -> value -> ((LogServiceImpl) instance).androidService = (IAndroidService) value));
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {{
                    path = "";
                    serviceType = ILogService.class;
                    extra = "";
                    serviceGetter = ip::getSingleTon;
                    initialType = InitialType.JUST;
                    serviceFindings = findings;
                    onLoadAction = (obj, cfgMgr) -> ((LogServiceImpl) obj).onServiceLoad(cfgMgr.read("plugin_extra_log", LogServiceImpl.Config.class));
                    onStartAction = obj -> ((LogServiceImpl) obj).onServiceStart();
                    onUnloadAction = obj -> ((LogServiceImpl) obj).onServiceUnload();
                }},
                new ServiceProviderMetadata() {{
                    path = "";
                    serviceType = ILogInnerService.class;
                    extra = "";
                    serviceGetter = ip::getSingleTon;
                    initialType = InitialType.JUST;
                    serviceFindings = findings;
                    onLoadAction = (obj, cfgMgr) -> ((LogServiceImpl) obj).onServiceLoad(cfgMgr.read("plugin_extra_log", LogServiceImpl.Config.class));
                    onStartAction = obj -> ((LogServiceImpl) obj).onServiceStart();
                    onUnloadAction = obj -> ((LogServiceImpl) obj).onServiceUnload();
                }},
        };
    }
}
