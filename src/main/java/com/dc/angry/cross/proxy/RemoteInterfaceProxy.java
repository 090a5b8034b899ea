package com.dc.angry.cross.proxy;

import com.dc.angry.cross.converter.IConverter;
import com.dc.angry.cross.converter.IType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * An engine object that Java holds as an interface (a java.lang.reflect.Proxy over this handler):
 * each call of the interface goes to the engine under the method's name, with its arguments typed
 * as the interface, seen from the current type, declares them. The call returns null at once.
 * A default method of the interface runs in Java.
 */
public class RemoteInterfaceProxy extends BaseRemoteProxy implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString stay in Java
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // a default method (IAwait.callError...) runs in Java and reaches the engine through the others
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        Type[] parameterTypes = method.getGenericParameterTypes();
        IConverter.ToEngineData[] engineArgs = new IConverter.ToEngineData[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            engineArgs[i] = new IConverter.ToEngineData(IType.from(parameterTypes[i], currentType), args[i]);
        }
        invoke(method.getName(), engineArgs);
        return null;
    }
}
