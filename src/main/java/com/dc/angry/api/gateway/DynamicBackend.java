/*
 * Turns a service interface annotated with ServicePath into a dynamic proxy in which every method
 * becomes a gateway call. Each call builds a GatewayRequestInfo from the interface's service path,
 * the method's HttpPath (empty if absent) and the JSON of the first argument. It sends the request
 * through IGatewayService.distribute and parses the response body into the type argument of the
 * method's generic return type. One variant finds the gateway through ServiceFinderProxy and
 * caches it in a static field; the other uses a gateway passed in and returns an IBackendService
 * that makes such proxies.
 */
package com.dc.angry.api.gateway;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.base.task.Tasker;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Objects;

public class DynamicBackend {

    /**
     * Filled on first use by gatewayService and shared by every proxy built through the
     * Class-based getRemoteService.
     */
    private static IGatewayService mGatewayService;

    public static <T> T getRemoteService(Class<T> serviceClass) {
        // The path is read once, when the proxy is made. An interface without ServicePath makes
        // requireNonNull throw NullPointerException here rather than on each call.
        String servicePath = Objects.requireNonNull(serviceClass.getAnnotation(ServicePath.class)).value();
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, (p, method, args) -> {
            HttpPath httpPathAnnotation = method.getAnnotation(HttpPath.class);
            String httpPath = httpPathAnnotation != null ? httpPathAnnotation.value() : "";
            //noinspection unchecked,rawtypes
            return Tasker.from(Tasker.empty().map(v -> {
                IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo =
                        new IBaseGatewayService.GatewayRequestInfo();
                gatewayRequestInfo.servicePath = servicePath;
                gatewayRequestInfo.httpPath = httpPath;
                // Only args[0] is serialized, so each proxied method carries its whole request in
                // a single argument.
                gatewayRequestInfo.setBody(JSON.toJSONString(args[0]));
                return gatewayRequestInfo;
            }).taskMap(gatewayService()::distribute).toTask()).map(info -> {
                // The method's return type must be parameterized: for a return type of
                // Task<LoginResult>, the body is parsed as LoginResult. A raw return type makes
                // this cast throw ClassCastException.
                Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                //noinspection unchecked
                return JSON.parseObject(info.body, type);
            }).toTask();
        });
    }

    private static IGatewayService gatewayService(){
        if(mGatewayService==null)
        {
            mGatewayService = ServiceFinderProxy.findService(IGatewayService.class);
        }
        return mGatewayService;
    }

    /**
     * Same proxying as the Class-based getRemoteService, but with a gateway supplied by the
     * caller, so there is no static lookup or caching. The proxy uses this anonymous class's class
     * loader rather than the interface's.
     */
    public static IBackendService getRemoteService(IGatewayService gatewayService) {
        return new IBackendService() {
            @Override
            public <T> T getService(Class<T> serviceClass) {
                String servicePath=Objects.requireNonNull(serviceClass.getAnnotation(ServicePath.class)).value();
                //noinspection unchecked
                return (T)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{serviceClass}, (p, method, args) -> {
                    HttpPath httpPathAnnotation=method.getAnnotation(HttpPath.class);
                    String httpPath=httpPathAnnotation!=null?httpPathAnnotation.value():"";
                    return Tasker.from(Tasker.empty().map(v->{
                        IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo=new IBaseGatewayService.GatewayRequestInfo();
                        gatewayRequestInfo.servicePath=servicePath;
                        gatewayRequestInfo.httpPath=httpPath;
                        gatewayRequestInfo.setBody(JSON.toJSONString(args[0]));
                        return gatewayRequestInfo;
                    }).taskMap(gatewayService::distribute).toTask()).map(info->{
                        Type type=((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                        //noinspection unchecked
                        return JSON.parseObject(info.body,type);
                    }).toTask();
                });
            }
        };
    }
}
