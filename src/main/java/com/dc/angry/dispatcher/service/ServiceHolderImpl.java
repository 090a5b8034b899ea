/*
 * Holds service factories keyed by type and then by an extra string, plus waiting tasks for
 * services asked for before they are registered. register wraps a provider of an interface type in
 * a ServiceInvocationHandler proxy, stores a factory that returns that one fixed instance, then
 * completes and clears the tasks waiting on the same type and extra. find(Class, String) returns a
 * registered service or null at once, and findWithTask returns a task that succeeds right away if
 * a factory exists or otherwise waits in awaiters until registerFactory notifies it. Both maps are
 * plain HashMaps without locking.
 */
package com.dc.angry.dispatcher.service;

import com.dc.angry.api.service.manager.IServiceHolder;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.dispatcher.proxy.ServiceInvocationHandler;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceHolderImpl implements IServiceHolder {

    /**
     * Type to extra to factory; an inner map is created on the first registration for its type.
     */
    public final Map<Type, Map<String, Func0<?>>> factories = new HashMap<>();
    /**
     * Type to extra to tasks waiting for that pair; lists are emptied, not removed, once notified.
     */
    public final Map<Type, Map<String, List<IAwait<Object>>>> awaiters = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T find(Class<T> apiClass, String extra) {
        Map<String, Func0<?>> map = getFactories(apiClass);
        if (map != null) {
            Func0<?> func0 = map.get(extra);
            if (func0 != null) {
                // Unchecked cast: the factory's product is returned as T without being checked
                // against apiClass here.
                return (T) func0.call();
            }
        }
        return null;
    }

    @Override
    public ITask<Object> findWithTask(Class<?> apiClass, String extra) {

        Map<String, Func0<?>> map = getFactories(apiClass);
        if (map != null) {
            Func0<?> factory = map.get(extra);
            if (factory != null) {
                // 已经存在的情况,用新的task并添加一个帧
                return Tasker.empty().hookMap((i, t) -> {
                    t.onSuccess(factory.call());
                }).toTask();
            }
        }

        // Example: findWithTask(IFoo, "a") before any registration stores this task t under
        // awaiters[IFoo]["a"]; a later register(IFoo, "a", p) calls t.onSuccess with the proxy and
        // clears that list.
        return Tasker.empty().hookMap((i, t) -> {
            Map<String, List<IAwait<Object>>> remoteMap = awaiters.get(apiClass);

            List<IAwait<Object>> valueList;

            if (remoteMap == null) {
                remoteMap = new HashMap<>();

                // 不存在的情况，创建后，继续下一步
                awaiters.put(apiClass, remoteMap);
                valueList = null;
            } else {
                valueList = remoteMap.get(extra);
            }

            if (valueList == null) {
                valueList = new ArrayList<>();
                remoteMap.put(extra, valueList);
            }

            valueList.add(t);
        }).toTask();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Map<String, Func0<T>> from(Class<T> clazz) {
        // Returns a new map, so registrations made later do not show up in it.
        Map<String, Func0<T>> targets = new HashMap<>();
        Map<String, Func0<?>> pureMap = getFactories(clazz);
        if (pureMap != null) {
            for (Map.Entry<String, Func0<?>> entry : pureMap.entrySet()) {
                targets.put(entry.getKey(), (Func0<T>) entry.getValue());
            }
        }
        return targets;
    }

    @Override
    public List<String> getExtras(Type type) {
        List<String> list = new ArrayList<>();
        // An unknown type gives an empty list rather than null.
        if (factories.containsKey(type)) {
            Map<String, Func0<?>> map = factories.get(type);
            if (map != null) {
                list.addAll(map.keySet());
            }
        }
        return list;
    }

    @Override
    public Map<Type, List<String>> getTypeWithExtras() {

        Set<Type> set = factories.keySet();

        Map<Type, List<String>> targetMap = new HashMap<>();

        for (Type type : set) {
            List<String> list = getExtras(type);

            // Only types with at least one extra are included.
            if (list.size() > 0) {
                targetMap.put(type, list);
            }
        }
        return targetMap;
    }

    @Override
    public void register(Class<?> apiClass, String extra, Object provider) {
        register((Type) apiClass, extra, provider);
    }

    /**
     * A second registration with the same type and extra replaces the earlier factory; the factory
     * is called once here even when nobody is waiting.
     */
    public final void registerFactory(Type type, String extra, Func0<Object> factory) {
        Map<String, Func0<?>> map = factories.get(type);
        if (map == null) {
            map = new HashMap<>();
            factories.put(type, map);
        }
        map.put(extra, factory);
        // 通知，并且移除
        notifyAwaiters(type, extra, factory.call());
    }


    @Override
    public void register(Type type, String extra, Object provider) {

        if (type instanceof Class) {
            Class<?> apiClass = (Class<?>) type;

            // Only Class types that are interfaces are proxied; the proxy is built once, so every
            // find returns the same proxy object, while other types store the provider itself.
            if (apiClass.isInterface()) {
                // 接口
                Object newProxyInstance = Proxy.newProxyInstance(
                        apiClass.getClassLoader(),
                        new Class<?>[]{apiClass},
                        new ServiceInvocationHandler(provider));

                registerFactory(type, extra, () -> newProxyInstance);
                return;
            }
        }

        registerFactory(type, extra, () -> provider);
    }

    @Override
    public Object find(Type recordClass, String extra) {
        Map<String, Func0<?>> map = getFactories(recordClass);
        if (map != null) {
            // Returns the stored Func0 factory itself, not the object it produces, unlike
            // find(Class, String).
            return map.get(extra);
        }
        return null;
    }

    public final void notifyAwaiters(Type type, String extra, Object target) {

        if (!awaiters.containsKey(type)) {
            return;
        }

        Map<String, List<IAwait<Object>>> map = awaiters.get(type);

        if (map == null) {
            return;
        }


        if (!map.containsKey(extra)) {
            return;
        }
        List<IAwait<Object>> list = map.get(extra);

        if (list == null) {
            return;
        }

        // Every waiting task gets the same object, and the list is cleared so a later
        // re-registration does not complete them again.
        for (IAwait<Object> i : list) {
            i.onSuccess(target);
        }

        list.clear();
    }

    public final Map<String, Func0<?>> getFactories(Type type) {
        // Returns null for a type that was never registered, and callers check for that.
        if (factories.containsKey(type)) {
            return factories.get(type);
        }
        return null;
    }
}
