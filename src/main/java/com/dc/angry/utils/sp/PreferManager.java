/*
 * Keeps one RxSharedPreferences per named Android preference file, each built over a
 * SharePreferenceWrapper, and hands them out through PrefBuild builders. The first request for a
 * file opens it in private mode and runs a one-time migration that copies entries out of a
 * SecurePreferences store of the same name. The result is then cached in refMap. The static get,
 * set and remove shortcuts use the default file and route through PrefBuild back into getValue,
 * setValue and removeKey. Those pick the typed preference from the runtime class of the value
 * passed in: String, Integer, Long, Boolean or Float.
 */
package com.dc.angry.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dc.angry.tools.R;
import com.dc.angry.utils.common.Utils;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.securepreferences.SecurePreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferManager {
    // 默认的SharedPreference
    private static final String DEFAULT = "dc_angry_default";
    // 设备信息相关数据
    private static final String DEVICE = "dc_angry_device";
    // 事件相关数据
    private static final String EVENTS = "dc_angry_events";

    /**
     * Marker entry written into every file once checkIfMigrate has run, so the copy is not
     * repeated on later process starts.
     */
    private static final String TRANSFORM_FROM_SECURITY = "transform_from_security";

    /**
     * Cache from file name to its RxSharedPreferences; only filled inside the synchronized
     * getPreferenceXml.
     */
    private static final Map<String, RxSharedPreferences> refMap = new HashMap<>();

    private PreferManager() {
    }

    public static <T> PrefBuild<T> useDefault() {
        return PrefBuild.<T>create().ref(getPreferenceXml(DEFAULT));
    }

    public static <T> PrefBuild<T> useDevice() {
        return PrefBuild.<T>create().ref(getPreferenceXml(DEVICE));
    }

    public static <T> PrefBuild<T> useEvents() {
        return PrefBuild.<T>create().ref(getPreferenceXml(EVENTS));
    }

    private static synchronized RxSharedPreferences getPreferenceXml(String SPName) {
        // The method-level lock already serializes callers, so each file is opened and migrated at
        // most once per process and later calls return the cached instance.
        if (refMap.get(SPName) == null) {
            synchronized (SPName) {
                SharedPreferences preferences = getContext().getSharedPreferences(SPName, Context.MODE_PRIVATE);
                checkIfMigrate(preferences, SPName);
                refMap.put(SPName, RxSharedPreferences.create(new SharePreferenceWrapper(preferences)));
            }
        }
        return refMap.get(SPName);
    }

    private static Context getContext(){
        return Utils.getApp();
    }

    private static void checkIfMigrate(SharedPreferences sp, String name) {
        boolean isFromJetPack = sp.getBoolean(TRANSFORM_FROM_SECURITY, false);

        // The copy runs only when the marker is absent and the file already holds entries; a fresh
        // empty file skips it but is still marked below.
        if (!isFromJetPack) {
            if (sp.getAll().size() > 0) {
                SecurePreferences securePreferences = new SecurePreferences(
                        getContext(),
                        getContext().getString(R.string
                                .Pkey), name);
                // All entries are read before the source store is cleared, then each is written
                // back as a String; the wrapper's typed getters later parse such strings into the
                // requested type.
                Map<String, String> data = securePreferences.getAll();
                securePreferences.edit().clear().apply();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    sp.edit().putString(entry.getKey(), entry.getValue()).apply();
                }
            }
        }

        sp.edit().putBoolean(TRANSFORM_FROM_SECURITY, true).apply();
    }

    //region get values
    public static <T> T get(String key, T defaultValue) {
        return PreferManager.<T>useDefault().get(key, defaultValue);
    }

    public static <T> T getValue(RxSharedPreferences useDefault, String key, T defaultValue) {
        try {
            // A null default makes getClass throw, which the catch below turns into returning
            // null.
            Class cls = defaultValue.getClass();
            if (cls == String.class) {
                return (T) useDefault.getString(key, (String) defaultValue).get();
            } else if (cls == int.class || cls == Integer.class) {
                return (T) useDefault.getInteger(key, (Integer) defaultValue).get();
            } else if (cls == long.class || cls == Long.class) {
                return (T) useDefault.getLong(key, (Long) defaultValue).get();
            } else if (cls == boolean.class || cls == Boolean.class) {
                return (T) useDefault.getBoolean(key, (Boolean) defaultValue).get();
            } else if (cls == float.class || cls == Float.class) {
                return (T) useDefault.getFloat(key, (Float) defaultValue).get();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return defaultValue;
        }
        // Reached only when the default's class matches none of the five branches, e.g. a Double
        // default; this throw sits outside the try, so it reaches the caller.
        throw new ClassCastException("PreferManager can't find the type of value to retrieve");
    }
    //endregion

    //region delete values
    public static <T> void remove(String key, T value) {
        PreferManager.useDefault().remove(key, value);
    }

    public static <T> void removeKey(RxSharedPreferences useDefault, String key, T defaultValue) {
        // Same type dispatch as getValue but with no catch: a null default throws
        // NullPointerException and an unsupported type throws ClassCastException.
        Class cls = defaultValue.getClass();
        if (cls == String.class) {
            useDefault.getString(key, (String) defaultValue).delete();
        } else if (cls == int.class || cls == Integer.class) {
            useDefault.getInteger(key, (Integer) defaultValue).delete();
        } else if (cls == long.class || cls == Long.class) {
            useDefault.getLong(key, (Long) defaultValue).delete();
        } else if (cls == boolean.class || cls == Boolean.class) {
            useDefault.getBoolean(key, (Boolean) defaultValue).delete();
        } else if (cls == float.class || cls == Float.class) {
            useDefault.getFloat(key, (Float) defaultValue).delete();
        } else {
            throw new ClassCastException("PreferManager can't find the type of value to delete");
        }
    }
    //endregion

    //region set values
    public static <T> void set(String key, T defaultValue) {
        PreferManager.useDefault().set(key, defaultValue);
    }

    public static <T> void setValue(RxSharedPreferences useDefault, String key, T defaultValue) {
        // The value's own class picks the typed preference, so 5 is stored as an int and 5L as a
        // long; any other type throws.
        Class cls = defaultValue.getClass();
        if (cls == String.class) {
            useDefault.getString(key).set((String) defaultValue);
        } else if (cls == int.class || cls == Integer.class) {
            useDefault.getInteger(key).set((Integer) defaultValue);
        } else if (cls == long.class || cls == Long.class) {
            useDefault.getLong(key).set((Long) defaultValue);
        } else if (cls == boolean.class || cls == Boolean.class) {
            useDefault.getBoolean(key).set((Boolean) defaultValue);
        } else if (cls == float.class || cls == Float.class) {
            useDefault.getFloat(key).set((Float) defaultValue);
        } else {
            throw new ClassCastException("PreferManager can't find the type of value to set");
        }
    }
    //endregion

}
