/*
 * Resolves service implementations through one static dispatcher, which setupServiceDispatcher
 * must install before any find call. Lookups go to the dispatcher's default container, or to the
 * container for a named group, keyed by the service class plus an extra qualifier string that
 * defaults to "". Each lookup is wrapped in ExHandleUtils.xNullCall. revertService goes the other
 * way: it takes a dynamic proxy and reads back the object stored in its handler's "base" field.
 */
package com.dc.angry.api.service;

import com.dc.angry.api.service.internal.IDispatcherService;
import com.dc.angry.utils.common.ExHandleUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 通过服务调度器查找服务
 */
public class ServiceFinderProxy {
    /**
     * Shared by every caller in the process and null until setupServiceDispatcher runs.
     */
    private static IDispatcherService dispatchService;

    /**
     * Reads the type-to-extras map from the default container only; group containers are not
     * included.
     */
    public static Map<Type,List<String>> findServices(){
        return ExHandleUtils.xNullCall(()-> dispatchService.getDefaultServiceContainer().getTypeWithExtras());
    }

    /**
     * Unwraps a JDK proxy by reflection. A non-proxy argument makes getInvocationHandler throw,
     * and so does a handler class without its own "base" field, since getDeclaredField does not
     * search superclasses. In both cases the trace is printed and null is returned.
     */
    public static <T> T revertService(Object service){
        try {
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(service);

            Field field = invocationHandler.getClass().getDeclaredField("base");
            field.setAccessible(true);

            // Unchecked cast: a wrong T only fails later, as a ClassCastException at the caller.
            return (T)field.get(invocationHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T findService(String group , Class<T> service) {
        return findService(group,service,"");
    }

    public static <T> T findService(String group , Class<T> service , String extra) {
        return ExHandleUtils.xNullCall(()-> dispatchService.getServiceContainerWithGroup(group).find(service,extra));
    }

    public static <T> T findService(Class<T> service) {
        return findService(service,"");
    }

    public static <T> T findService(Class<T> service , String extra) {
        return ExHandleUtils.xNullCall(()-> dispatchService.getDefaultServiceContainer().find(service,extra));
    }

    public static IDispatcherService getServiceDispatcher(){
        return dispatchService;
    }

    /**
     * Replaces any earlier dispatcher, and every later lookup uses the new one.
     */
    public static void setupServiceDispatcher(IDispatcherService service){
        dispatchService = service;
    }


}
