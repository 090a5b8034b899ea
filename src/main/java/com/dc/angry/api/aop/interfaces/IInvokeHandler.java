/*
 * Defines the callback pair that an Aop handler implements and the per-call data passed to it.
 * InvokeContext carries the target object, the arguments and a Val describing the invoked method.
 * Its public mutable fields let handlers record a return value, a thrown exception, the active
 * interceptor and extra data in the context. Val gathers the method's Aop annotations once and is
 * cached per Method, shared by all contexts.
 */
package com.dc.angry.api.aop.interfaces;

import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.api.aop.ano.Aops;
import com.dc.angry.base.ex.IBusinessCodeException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**功能描述：Aop切面编程通用接口
 */
public interface IInvokeHandler {
    //此处回调方法运行在接口之前
    boolean handleBefore(Aop interceptor, InvokeContext context);
    //此处回调函数运行在接口之后
    void handleAfter(Aop interceptor, InvokeContext context);

    //带业务错误码和用户提示信息的运行时异常
    class SyncMethodException extends RuntimeException implements IBusinessCodeException {
        private final Integer code;
        private final String msg;

        public SyncMethodException(Integer code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public Integer getCode() {
            return this.code;
        }

        @Override
        public String getUserMessage() {
            return this.msg;
        }
    }

    final class Val{
        public final Method method;
        public final List<Aop> aopAnnotations = new ArrayList<>();
        public Val(Method method){
            this.method = method;
            // An Aop written once appears directly. Repeated ones arrive wrapped in the Aops
            // container and are unpacked, so aopAnnotations holds every Aop on the method.
            for(Annotation a : method.getAnnotations()){
                if(a instanceof Aop){
                    this.aopAnnotations.add((Aop) a);
                }else if(a instanceof Aops){
                    Collections.addAll(this.aopAnnotations, ((Aops) a).value());
                }
            }
        }
    }

    final class InvokeContext {
        private static final Map<Method, Val> cache = new ConcurrentHashMap<>();
        public final Object object;
        public final Val val;
        public final Object[] params;
        /**
         * Keyed by Type, so handlers can keep one value per type for the same call.
         */
        public final Map<Type, Object> extraMap = new HashMap<>();

        public Object returnValue;
        /**
         * 被代理的对象引用
         */
        public Object delegateObject;
        public boolean syncErr = false;
        //作为中转，用于记录抛出了什么异常
        public Throwable exception;

        public Aop interceptor;

        public InvokeContext(Method method, Object object, Object[] params) {
            // On a cache miss a new Val is built and stored. Two threads missing together may each
            // build one, and the later put replaces the earlier.
            Val val = InvokeContext.cache.get(method);
            if(val != null){
                this.val = val;
            }else{
                InvokeContext.cache.put(method, this.val = new Val(method));
            }
            this.object = object;
            // A null argument array becomes an empty one, so params is never null.
            this.params = params == null ? new Object[0] : params;
        }
    }
}
