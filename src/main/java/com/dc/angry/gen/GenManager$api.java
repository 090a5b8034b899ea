/*
 * Pairs fifty string names with API interface classes through ExternalApiMapper.map when the class
 * is initialized. As an IGenManager it contributes no service providers but five type-to-path
 * service definitions. Each name is the interface's simple name without its leading "I"; for
 * example, "PayService" is paired with IPayService. Both getters build a new array or map on every
 * call, so callers can change a result without affecting later calls.
 */
package com.dc.angry.gen;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IAdService;
import com.dc.angry.api.service.external.IAdjustMonitor;
import com.dc.angry.api.service.external.IAppsFlyer;
import com.dc.angry.api.service.external.IAuthenticateService;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.external.IChannelService;
import com.dc.angry.api.service.external.ICloudStorageService;
import com.dc.angry.api.service.external.ICrashService;
import com.dc.angry.api.service.external.ICustomerService;
import com.dc.angry.api.service.external.IDCShareService;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IDeepLinkService;
import com.dc.angry.api.service.external.IDevicePushService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IEngineLogService;
import com.dc.angry.api.service.external.IEventService;
import com.dc.angry.api.service.external.IFirebase;
import com.dc.angry.api.service.external.IGameGatewayService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IHuaweiMonitor;
import com.dc.angry.api.service.external.IInPut;
import com.dc.angry.api.service.external.IKuaishouMonitor;
import com.dc.angry.api.service.external.ILocalPushService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.IMsaMdidService;
import com.dc.angry.api.service.external.INetService;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.external.IOppoExtraService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.external.IPermissionManageService;
import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.api.service.external.IPushService;
import com.dc.angry.api.service.external.IRangersMonitor;
import com.dc.angry.api.service.external.IShareService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.external.ISplashService;
import com.dc.angry.api.service.external.ITrackingIO;
import com.dc.angry.api.service.external.ITranslateService;
import com.dc.angry.api.service.external.IUpdateService;
import com.dc.angry.api.service.external.IUtilityService;
import com.dc.angry.api.service.external.IWebViewService;
import com.dc.angry.api.service.external.IWwise;
import com.dc.angry.api.service.external.IAlviVan;
import com.dc.angry.api.service.helper.IInvokerInterceptHelper;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.helper.IPayHelper;
import com.dc.angry.api.service.internal.IDeleteAccountService;
import com.dc.angry.api.service.internal.ILogService;
import com.dc.angry.api.service.internal.IPluginService;
import com.dc.angry.api.service.internal.ISocialPayService;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.global.ExternalApiMapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Like every GenManager$ class in this package, it implements IGenManager and answers with a
 * provider array and a map from type to path string.
 */
public class GenManager$api implements IGenManager {
    
    static {
        // The static block runs once, when the JVM initializes this class (for example on first
        // instantiation), not on every construction, so these pairs exist only after the class has
        // been initialized.
        ExternalApiMapper.map("HuaweiMonitor", IHuaweiMonitor.class);
        ExternalApiMapper.map("OppoExtraService", IOppoExtraService.class);
        ExternalApiMapper.map("AdManagerService", IAdManagerService.class);
        ExternalApiMapper.map("AdjustMonitor", IAdjustMonitor.class);
        ExternalApiMapper.map("ChannelService", IChannelService.class);
        ExternalApiMapper.map("RangersMonitor", IRangersMonitor.class);
        ExternalApiMapper.map("LocalPushService", ILocalPushService.class);
        ExternalApiMapper.map("CrashService", ICrashService.class);
        ExternalApiMapper.map("WebViewService", IWebViewService.class);
        ExternalApiMapper.map("AdService", IAdService.class);
        // LogService, SocialPayService and DeleteAccountService map interfaces from
        // api.service.internal rather than api.service.external, so the names here are not limited
        // to external interfaces.
        ExternalApiMapper.map("LogService", ILogService.class);
        ExternalApiMapper.map("DcMonitor", IDcMonitor.class);
        ExternalApiMapper.map("Wwise", IWwise.class);
        // Name case is kept exactly as in the interface: "DCShareService" but "DcMonitor".
        ExternalApiMapper.map("DCShareService", IDCShareService.class);
        ExternalApiMapper.map("PermissionManageService", IPermissionManageService.class);
        ExternalApiMapper.map("SocialPayService", ISocialPayService.class);
        ExternalApiMapper.map("TranslateService", ITranslateService.class);
        ExternalApiMapper.map("Firebase", IFirebase.class);
        ExternalApiMapper.map("UpdateService", IUpdateService.class);
        ExternalApiMapper.map("SocialLoginService", ISocialLoginService.class);
        ExternalApiMapper.map("ShareService", IShareService.class);
        ExternalApiMapper.map("TrackingIO", ITrackingIO.class);
        ExternalApiMapper.map("AuthenticateService", IAuthenticateService.class);
        ExternalApiMapper.map("PackageService", IPackageService.class);
        ExternalApiMapper.map("GameGatewayService", IGameGatewayService.class);
        ExternalApiMapper.map("MsaMdidService", IMsaMdidService.class);
        ExternalApiMapper.map("NetService", INetService.class);
        ExternalApiMapper.map("DeviceService", IDeviceService.class);
        ExternalApiMapper.map("DeepLinkService", IDeepLinkService.class);
        ExternalApiMapper.map("BigDataMonitorService", IBigDataMonitorService.class);
        ExternalApiMapper.map("DevicePushService", IDevicePushService.class);
        ExternalApiMapper.map("SplashService", ISplashService.class);
        ExternalApiMapper.map("NetworkDiagnosisService", INetworkDiagnosisService.class);
        // "InPut" keeps the capitalization of IInPut.
        ExternalApiMapper.map("InPut", IInPut.class);
        ExternalApiMapper.map("UtilityService", IUtilityService.class);
        ExternalApiMapper.map("PayService", IPayService.class);
        ExternalApiMapper.map("DeleteAccountService", IDeleteAccountService.class);
        // The interface is mapped here, while the provider class named AlviVanService is listed by
        // GenManager$plugin_audio_alvivan.
        ExternalApiMapper.map("AlviVan", IAlviVan.class);
        ExternalApiMapper.map("PushService", IPushService.class);
        ExternalApiMapper.map("CustomerService", ICustomerService.class);
        ExternalApiMapper.map("NotifyService", INotifyService.class);
        ExternalApiMapper.map("KuaishouMonitor", IKuaishouMonitor.class);
        ExternalApiMapper.map("GatewayService", IGatewayService.class);
        ExternalApiMapper.map("CloudStorageService", ICloudStorageService.class);
        ExternalApiMapper.map("LoginService", ILoginService.class);
        ExternalApiMapper.map("AppsFlyer", IAppsFlyer.class);
        ExternalApiMapper.map("EngineLogService", IEngineLogService.class);
        ExternalApiMapper.map("AccountService", IAccountService.class);
        ExternalApiMapper.map("EventService", IEventService.class);
        ExternalApiMapper.map("ProtocolService", IProtocolService.class);
    }

    @Override
    public IGenProvider[] getServiceProviders() {
        // The array is empty; the provider instances are listed by the other GenManager$ classes,
        // such as GenManager$inner.
        IGenProvider[] providers = new IGenProvider[]{
                
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new map on each call, keyed by interface Class objects, each of which is a
        // java.lang.reflect.Type.
        Map<Type, String> map = new HashMap<>();
        // The three helper types share the "helper/" prefix: invoker, pay and login.
        map.put(IInvokerInterceptHelper.class, "helper/invoker");
        map.put(IPluginService.class, "_");
        map.put(IPayHelper.class, "helper/pay");
        // GenManager$inner lists providers from the inner data.compress package: Gzip, None and
        // Zstd.
        map.put(ICompressHandler.class, "net");
        map.put(ILoginHelper.class, "helper/login");
        return map;
    }
}
