package com.dc.angry.api.service.manager;

import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.task.ITask;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The services of one group, by type and extra.
 */
public interface IServiceHolder {

    <T> T find(Class<T> apiClass, String extra);

    Object find(Type recordClass, String extra);

    /**
     * Completes once a service of apiClass with extra is registered.
     */
    ITask<Object> findWithTask(Class<?> apiClass, String extra);

    /**
     * The getters of every service of clazz, by extra.
     */
    <T> Map<String, Func0<T>> from(Class<T> clazz);

    List<String> getExtras(Type type);

    Map<Type, List<String>> getTypeWithExtras();

    void register(Class<?> apiClass, String extra, Object provider);

    void register(Type type, String extra, Object provider);
}
