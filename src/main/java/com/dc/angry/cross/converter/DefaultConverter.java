package com.dc.angry.cross.converter;

import com.alibaba.fastjson.JSON;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.cross.platform.IRemotePlatform;
import com.dc.angry.cross.proxy.RemoteInterfaceProxy;
import com.dc.angry.cross.reference.INativeReferenceManager;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Strings pass as their own text. An interface type (other than a collection or map) passes by
 * reference: a Java object as the decimal ref it gets in the native reference manager, an engine
 * object as its engine ref, which becomes a proxy of the interface. Any other value is JSON.
 */
public class DefaultConverter implements IConverter {

    private final INativeReferenceManager mNativeReferenceManager;

    private final IRemotePlatform mRemotePlatform;

    private final List<Tuple2<Func1<Boolean, Type>, Func1<String, Object>>> mToStringConverters = new CopyOnWriteArrayList<>();

    public DefaultConverter(INativeReferenceManager nativeReferenceManager, IRemotePlatform remotePlatform) {
        mNativeReferenceManager = nativeReferenceManager;
        mRemotePlatform = remotePlatform;
    }

    /**
     * The first converter whose test accepts the declared type serializes the value, before the
     * default rules.
     */
    public void addCustomToStringConverter(Tuple2<Func1<Boolean, Type>, Func1<String, Object>> converter) {
        mToStringConverters.add(converter);
    }

    @Override
    public Object toValue(IType type, String serialized) {
        Class<?> rawType = type.getRawType();
        if (serialized == null || rawType == String.class) {
            return serialized;
        }
        if (isReference(rawType)) {
            RemoteInterfaceProxy remoteProxy = new RemoteInterfaceProxy();
            remoteProxy.__ref = Long.parseLong(serialized);
            remoteProxy.setConverter(this);
            remoteProxy.setCurrentType(type);
            remoteProxy.setRemotePlatform(mRemotePlatform);
            mRemotePlatform.getReferenceManager().ref(remoteProxy.__ref);
            return Proxy.newProxyInstance(rawType.getClassLoader(), new Class<?>[]{rawType}, remoteProxy);
        }
        return JSON.parseObject(serialized, type.getType());
    }

    @Override
    public String toString(ToEngineData data) {
        if (data.obj == null) {
            return null;
        }
        for (Tuple2<Func1<Boolean, Type>, Func1<String, Object>> converter : mToStringConverters) {
            if (converter.getItem1().call(data.type.getType())) {
                return converter.getItem2().call(data.obj);
            }
        }
        if (data.obj instanceof String) {
            return (String) data.obj;
        }
        if (isReference(data.type.getRawType())) {
            return String.valueOf(mNativeReferenceManager.ref(data));
        }
        return JSON.toJSONString(data.obj);
    }

    private static boolean isReference(Class<?> rawType) {
        return rawType.isInterface() && !Collection.class.isAssignableFrom(rawType) && !Map.class.isAssignableFrom(rawType);
    }
}
