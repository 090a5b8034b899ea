/*
 * Reflection helpers that report a class's display name, build ParameterizedType values at runtime
 * and test whether a Type denotes an interface.
 */
package com.dc.angry.utils.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {


    /**
     * 获取 type 的名称
     *
     * @param type 当是lambda类型时需要进行处理才能拿到正确的type name
     * @return TypeName
     */
    public static String getTypeName(Class<?> type) {
        try {
            // Lambda and proxy classes, whose simple names contain "Lambda" or "Proxy$", report
            // the simple name of their first implemented interface instead. If there is no
            // interface, the raw simple name is kept. Any throwable, such as a null type, gives
            // "".
            String simpleName = type.getSimpleName();
            if (simpleName.contains("Lambda") || simpleName.contains("Proxy$")) {
                Class<?>[] classes = type.getInterfaces();
                if (classes.length > 0) {
                    return classes[0].getSimpleName();
                }
            }
            return simpleName;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /*
     * 构造一个ParameterizedType类型, 会根据化类参数的不同生成
     * 不同的类型的实现（implements）类, 返回的type 它是一个
     * ParameterizedType， 里面的泛型变量为 typeArguments的类型
     * 例如: MyCallback<Object>的泛形类型参数是Object
     *      MyCallback<String>的泛形类型参数是String
     */
    public static Type createPType(final Type rawType, final Type... typeArguments) {
        // createPType(List.class, String.class) describes List<String>. The owner is null and the
        // given array is returned as is. equals and hashCode are not overridden, so two results
        // built from the same arguments are distinct objects and not equal.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }
        };
    }

    /**
     * 判断Type是否为接口类型
     */
    public static boolean isInterface(Type p){
        boolean isInterface = false;
        // Plain classes are checked directly; a ParameterizedType is judged by its raw type. Any
        // other Type, such as a wildcard or type variable, gives false.
        if(p instanceof Class){
            isInterface = ((Class<?>) p).isInterface();
        }else if(p instanceof  ParameterizedType){
            isInterface = ((Class<?>)  ((ParameterizedType) p).getRawType()).isInterface();
        }
        return isInterface;
    }
}
