package com.dc.angry.base.apt.meta;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func1;

/**
 * A service that another service needs: setter takes the service instance and gives the action
 * that hands it the one found.
 */
public class ServiceFindingMetadata {

    public String path;
    public Class<?> cls;
    public String extra;
    public Func1<Action1<Object>, Object> setter;

    @SuppressWarnings("unchecked")
    public static <D> ServiceFindingMetadata create(String path, Class<D> cls, String extra, Func1<Action1<D>, Object> setter) {
        ServiceFindingMetadata metadata = new ServiceFindingMetadata();
        metadata.path = path;
        metadata.cls = cls;
        metadata.extra = extra;
        metadata.setter = instance -> (Action1<Object>) setter.call(instance);
        return metadata;
    }
}
