/*
 * Carries out Java method calls requested by the remote side. invoke looks up the target by ref,
 * finds the method by its signature in the type metadata, converts each serialized argument to the
 * parameter's type, and calls it through reflection. Optional interceptor hooks run before and
 * after the call, and the return value is serialized with the converter. The converter and the
 * reference manager must be set through the setters before invoke is used.
 */
package com.dc.angry.cross.platform;

import com.dc.angry.base.apt.ano.ReturnReference;
import com.dc.angry.cross.bean.TypeMetadataManager;
import com.dc.angry.cross.converter.IConverter;
import com.dc.angry.cross.converter.IType;
import com.dc.angry.cross.hook.IInvokeHandler;
import com.dc.angry.cross.hook.IInvokerInterceptHelper;
import com.dc.angry.cross.reference.INativeReferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

// java的实现
public class DefaultLocalPlatform implements ILocalPlatform {

    private INativeReferenceManager referenceManager;

    private IConverter converter;

    private IInvokerInterceptHelper invokerInterceptHelper;

    @Override
    public String invoke(long ref, String methodSign, String[] serializedParams) throws Throwable {
        // An unknown ref makes requireNonNull throw NullPointerException before any method lookup.
        IConverter.ToEngineData o = Objects.requireNonNull(referenceManager.get(ref));
        Method method = TypeMetadataManager.Instance.getTypeMetadata(o.type.getRawType()).getMethod(methodSign);
        return _invoke(o, method, serializedParams);
    }

    @Override
    public void unref(long ref) {
        referenceManager.unRef(ref);
    }

    private String _invoke(IConverter.ToEngineData obj, Method method, String[] serializedParams) throws Throwable {
        IType[] methodITypes = getMethodITypes(obj, method);

        int length = methodITypes.length;
        Object methodParams[] = new Object[length];

        // Stops at the shorter of the parameter list and the supplied strings: with three
        // parameters and two strings, methodParams[2] stays null, and extra strings are ignored.
        for (int i = 0; i < length && i <= serializedParams.length - 1; i++) {
            String serializedParam = serializedParams[i];
            try {
                methodParams[i] = converter.toValue(methodITypes[i], serializedParam);
            } catch (Throwable throwable) {
                // Wraps a conversion failure with the argument index, target, method and raw
                // arguments.
                throw new IllegalStateException("i = " + i + ", data = " + obj + ", method = " + method + ", args = " + Arrays.deepToString(serializedParams), throwable);
            }
        }
        IInvokeHandler.InvokeContext invokeContext = new IInvokeHandler.InvokeContext(method, obj.obj, methodParams);

        IInvokerInterceptHelper beforeInvoke = invokerInterceptHelper;
        if (beforeInvoke != null) {
            beforeInvoke.handleInfoBeforeInvoke(invokeContext);
        }
        try {
            // Both hooks share this context, and because the result and exception are read back
            // from it afterwards, the after hook can change them.
            invokeContext.returnValue = method.invoke(invokeContext.object, invokeContext.params);
        } catch (InvocationTargetException ex) {
            // Unwraps the method's own exception. Other reflection failures, such as
            // IllegalAccessException, propagate at once and skip the after hook.
            invokeContext.exception = (ex.getTargetException() != null ? ex.getTargetException() : ex);
        }

        IInvokerInterceptHelper afterInvoke = invokerInterceptHelper;
        if (afterInvoke != null) {
            afterInvoke.handleInfoAfterInvoke(invokeContext);
        }

        // Rethrown only after the after hook has seen it.
        if (invokeContext.exception != null) {
            throw invokeContext.exception;
        }
        if (method.getReturnType().equals(void.class)) {
            return null;
        }

        // The generic return type is resolved against the receiver's type, matching how the
        // parameter types were built.
        IType returnType = IType.from(method.getGenericReturnType(), obj.type);
        IConverter.ToEngineData returnEngineObj = new IConverter.ToEngineData(returnType, invokeContext.returnValue);
        // 因为返回类型可能与注解返回类型不符，此时应该选择注解中的类型进行处理
        ReturnReference annotation = method.getAnnotation(ReturnReference.class);
        // A non-empty annotation value replaces the declared type with one computed from the
        // annotation and the call's arguments, and switches the pass type to AUTO. An empty value
        // keeps the declared type.
        if (annotation != null) {
            if (!"".equals(annotation.value())) {
                returnEngineObj.type = IType.from(ReturnReference.Helper.handle(annotation, invokeContext.params));
                returnEngineObj.passType = IConverter.PassType.AUTO;
            }
            return converter.toString(returnEngineObj);
        }
        return converter.toString(returnEngineObj);
    }

    /**
     * Builds one IType per generic parameter, each resolved against the receiver's type, in
     * declaration order.
     */
    private IType[] getMethodITypes(IConverter.ToEngineData obj, Method method) {
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        IType[] methodTypes = new IType[genericParameterTypes.length];
        for (int i = 0; i < genericParameterTypes.length; i++) {
            methodTypes[i] = IType.from(genericParameterTypes[i], obj.type);
        }
        return methodTypes;
    }


    public void setConverter(IConverter converter) {
        this.converter = converter;
    }

    public void setInvokerInterceptHelper(IInvokerInterceptHelper invokerInterceptHelper) {
        this.invokerInterceptHelper = invokerInterceptHelper;
    }

    public void setReferenceManager(INativeReferenceManager referenceManager) {
        this.referenceManager = referenceManager;
    }
}
