/*
 * Wraps a reflective Type so that its raw class can be read, and resolves type variables against
 * an owner type. getRawType reduces parameterized, array, wildcard and variable types to a Class.
 * resolve walks a type and swaps each class type variable for the argument the owner gives it.
 * argumentsOf finds that argument by climbing the owner's supertypes, resolving each supertype
 * against the owner as it goes, so arguments pass down through generic inheritance.
 */
package com.dc.angry.cross.converter;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ResolvedType implements IType {

    private final Type type;

    ResolvedType(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Class<?> getRawType() {
        return rawType(type);
    }

    /**
     * Wildcards and variables take their first upper bound, so an unbounded T or ? gives Object
     * and ? extends Number gives Number. A generic array becomes the array class of its
     * component's raw type, so T[] with T unbounded gives Object[].
     */
    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Array.newInstance(rawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return rawType(((TypeVariable<?>) type).getBounds()[0]);
        }
        // Any other implementation of Type falls back to Object.
        return Object.class;
    }

    /**
     * A variable that owner does not fill in (a method's own, or owner is raw) stays as it is.
     */
    static Type resolve(Type type, Type owner) {
        if (type instanceof TypeVariable) {
            TypeVariable<?> variable = (TypeVariable<?>) type;
            if (variable.getGenericDeclaration() instanceof Class) {
                Class<?> declaring = (Class<?>) variable.getGenericDeclaration();
                Type[] arguments = argumentsOf(owner, declaring);
                if (arguments != null) {
                    // The argument sits at the same position as the variable in the class's
                    // parameter list. For example, V of Map<K,V> seen from Map<String,Integer> is
                    // at index 1 and gives Integer.
                    return arguments[Arrays.asList(declaring.getTypeParameters()).indexOf(variable)];
                }
            }
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // The arguments are resolved into a cloned array, so the array returned by
            // getActualTypeArguments stays as it was.
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = resolve(arguments[i], owner);
            }
            // The new parameterized type keeps the original owner and raw type and carries the
            // resolved arguments.
            return new ParameterizedTypeImpl(arguments, parameterized.getOwnerType(), parameterized.getRawType());
        } else if (type instanceof GenericArrayType) {
            final Type component = resolve(((GenericArrayType) type).getGenericComponentType(), owner);
            // When the component resolves to a plain class, such as T[] with T being String, the
            // result is the real array class String[]. Otherwise an anonymous GenericArrayType
            // wraps the resolved component.
            if (component instanceof Class) {
                return Array.newInstance((Class<?>) component, 0).getClass();
            }
            return new GenericArrayType() {
                @Override
                public Type getGenericComponentType() {
                    return component;
                }
            };
        } else if (type instanceof WildcardType) {
            // ? super X takes X, ? extends X and ? take the upper bound
            WildcardType wildcard = (WildcardType) type;
            Type[] lower = wildcard.getLowerBounds();
            // The chosen bound is resolved as well, so ? extends T becomes the owner's argument
            // for T. The wildcard itself is dropped.
            return resolve(lower.length > 0 ? lower[0] : wildcard.getUpperBounds()[0], owner);
        }
        // Plain classes and variables that cannot be resolved come back unchanged.
        return type;
    }

    /**
     * The type arguments that owner gives to declaring, one of its own class or supertypes; null
     * when owner does not give them.
     */
    private static Type[] argumentsOf(Type owner, Class<?> declaring) {
        // A null owner, or an owner that is not a subtype of declaring, cannot supply arguments.
        if (owner == null || !declaring.isAssignableFrom(rawType(owner))) {
            return null;
        }
        Class<?> raw = rawType(owner);
        if (raw == declaring) {
            // A raw owner yields null, so the variable stays unresolved.
            return owner instanceof ParameterizedType ? ((ParameterizedType) owner).getActualTypeArguments() : null;
        }
        // Interfaces are tried before the superclass, and the first supertype that yields
        // arguments wins.
        List<Type> supertypes = new ArrayList<>(Arrays.asList(raw.getGenericInterfaces()));
        if (raw.getGenericSuperclass() != null) {
            supertypes.add(raw.getGenericSuperclass());
        }
        for (Type supertype : supertypes) {
            // Each supertype is first resolved against owner. For class A<X> implements B<X> seen
            // as A<String>, B's argument becomes String before the recursion.
            Type[] arguments = argumentsOf(resolve(supertype, owner), declaring);
            if (arguments != null) {
                return arguments;
            }
        }
        return null;
    }
}
