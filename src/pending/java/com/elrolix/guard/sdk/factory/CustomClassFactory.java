/*
 * Builds BaseParse implementations from class names by reflection, with the construction delegated
 * to a replaceable static instance. executeByVersion appends the version with dots turned into
 * underscores, so a name ending in "Splash_Vungle_" with version "7.4.0" becomes
 * "Splash_Vungle_7_4_0". create returns null whenever loading or construction fails.
 */
package com.elrolix.guard.sdk.factory;

import com.elrolix.guard.sdk.ad.BaseParse;

import java.lang.reflect.Constructor;

public class CustomClassFactory {

    private static CustomClassFactory instance = new CustomClassFactory();

    /**
     * Synchronized on the class, so concurrent creations and the read of instance are serialized.
     */
    public static synchronized BaseParse create(String className) {
        try {
            return instance.internalCreate(className);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Deprecated
    public static void setInstance(CustomClassFactory newInstance) {
        instance = newInstance;
    }

    protected BaseParse internalCreate(String className) throws Exception {
        // asSubclass throws if the loaded class is not a BaseParse; create turns that into null.
        Class<? extends BaseParse> clazz = Class.forName(className).asSubclass(BaseParse.class);
        // Needs a no-argument constructor, which may be private since access is opened next.
        Constructor<? extends BaseParse> method = clazz.getDeclaredConstructor();
        method.setAccessible(true);
        return method.newInstance();
    }

    /**
     * 通过版本号实现类
     */
    public static BaseParse executeByVersion(String className, String version) throws Exception {
        // A null version throws here, outside create's catch, so it reaches the caller.
        String completeClassName = className + version.replace(".", "_");
        return create(completeClassName);
    }
}
