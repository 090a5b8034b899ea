/*
 * Declares a repeatable method annotation, kept at runtime, that names an IInvokeHandler to run
 * before and after the annotated method. The handler is given by class in value or, when value is
 * left at its default, by fully qualified class name in useString. Helper resolves that handler,
 * keeping one shared instance per handler class, and passes the caller's InvokeContext to its
 * before and after callbacks.
 */
package com.dc.angry.api.aop.ano;

import com.dc.angry.api.aop.interfaces.IInvokeHandler;
import com.dc.angry.utils.common.ExHandleUtils;
import com.dc.angry.utils.log.Agl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

/**功能描述：Aop切面编程通用注解
 */
@Repeatable(Aops.class) //标识该注解可重复
@Retention(RetentionPolicy.RUNTIME)//将注解保留到运行时
@Target({ElementType.METHOD})//该注解修饰接口方法
public @interface Aop {


    Class<? extends IInvokeHandler> value() default DefaultInvokeHandler.class;

    String extra() default "";

    String useString() default "";

    final class Helper {
        static Map<Class<? extends IInvokeHandler>, IInvokeHandler> handlerMap = new HashMap<>();

        /**
         * Synchronized so that the check-then-put on handlerMap runs one thread at a time. The
         * handler class needs an accessible no-argument constructor for newInstance.
         */
        private static synchronized IInvokeHandler getHandler(Aop aop) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
            Class<? extends IInvokeHandler> clz = aop.value();
            if (clz == DefaultInvokeHandler.class) {
                // With value left at the default, useString must hold a class name. An empty one
                // throws, and the callers below catch and log that.
                if ("".equals(aop.useString())) {
                    throw new RuntimeException("");
                }
                clz = (Class<? extends IInvokeHandler>) Class.forName(aop.useString());
            }
            if (handlerMap.containsKey(clz)) {
                return handlerMap.get(clz);
            }
            IInvokeHandler handler = clz.newInstance();
            handlerMap.put(clz, handler);
            return handler;
        }

        public static void handleAfter(Aop aop, IInvokeHandler.InvokeContext context) {
            try {
                getHandler(aop).handleAfter(aop, context);
            } catch (Exception e) {
                Agl.d(ExHandleUtils.exMsg(e, 4));
            }
        }

        /**
         * Any failure in resolving or running the handler is logged and reported as false, the
         * same result DefaultInvokeHandler gives.
         */
        public static boolean handleBefore(Aop aop, IInvokeHandler.InvokeContext context) {
            try {
                return getHandler(aop).handleBefore(aop, context);
            } catch (Exception e) {
                Agl.d(ExHandleUtils.exMsg(e, 4));
            }
            return false;
        }
    }

    class DefaultInvokeHandler implements IInvokeHandler {
        @Override
        public boolean handleBefore(Aop interceptor, InvokeContext context) {
            return false;
        }

        @Override
        public void handleAfter(Aop interceptor, InvokeContext context) {
        }
    }
}
