package com.dc.angry.cross.bean;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The public methods of a type by signature: the name, then the erased parameter types in
 * parentheses, comma separated, as Java names them, e.g.
 * "findService(java.lang.String,java.lang.String)" or "pay(int,java.lang.String[])".
 */
public class TypeMetadata {

    private final Class<?> mType;

    private final Map<String, Method> mMethods = new HashMap<>();

    TypeMetadata(Class<?> type) {
        mType = type;
        for (Method method : type.getMethods()) {
            if (!method.isBridge()) {
                mMethods.put(signOf(method), method);
            }
        }
    }

    private static String signOf(Method method) {
        StringBuilder sign = new StringBuilder(method.getName()).append('(');
        Class<?>[] parameterTypes = method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (i > 0) {
                sign.append(',');
            }
            sign.append(parameterTypes[i].getTypeName());
        }
        return sign.append(')').toString();
    }

    public Method getMethod(String sign) throws NoSuchMethodException {
        Method method = mMethods.get(sign);
        if (method == null) {
            throw new NoSuchMethodException(mType.getName() + " has no method " + sign);
        }
        return method;
    }
}
