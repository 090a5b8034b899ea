package com.dc.angry.base.apt.ano;

import com.dc.angry.base.global.ExternalApiMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;

/**
 * The engine gets the method's result typed by the external api whose name the parameter at
 * index value holds, not by the declared return type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReturnReference {

    String value();

    class Helper {

        public static Type handle(ReturnReference reference, Object[] params) {
            return ExternalApiMapper.get(String.valueOf(params[Integer.parseInt(reference.value())]));
        }
    }
}
