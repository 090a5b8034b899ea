package com.dc.angry.cross.converter;

import java.lang.reflect.Type;

/**
 * A Java type as the bridge sees it, with the type variables of its owner filled in.
 */
public interface IType {

    Type getType();

    Class<?> getRawType();

    static IType from(Type type) {
        return new ResolvedType(type);
    }

    /**
     * type as seen from owner: the type variables of owner's type and of its supertypes become
     * owner's type arguments.
     */
    static IType from(Type type, IType owner) {
        return new ResolvedType(ResolvedType.resolve(type, owner.getType()));
    }
}
