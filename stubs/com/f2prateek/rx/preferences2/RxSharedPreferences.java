// Replacement for RxPreferences (not served): typed Preference objects over a SharedPreferences, without the Rx streams nobody here uses.
package com.f2prateek.rx.preferences2;

import android.content.SharedPreferences;

public final class RxSharedPreferences {
    private final SharedPreferences preferences;

    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * RxPreferences throws on null preferences at once, while this stub takes null and fails only
     * when a Preference reads or writes.
     */
    public static RxSharedPreferences create(SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    private interface Reader<T> {
        T read(SharedPreferences preferences, String key, T defaultValue);
    }

    private interface Writer<T> {
        void write(SharedPreferences.Editor editor, String key, T value);
    }

    private <T> Preference<T> preference(String key, T defaultValue, Reader<T> reader, Writer<T> writer) {
        return new Preference<T>() {
            @Override
            public T get() {
                return preferences.contains(key) ? reader.read(preferences, key, defaultValue) : defaultValue;
            }

            @Override
            public void set(T value) {
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                SharedPreferences.Editor editor = preferences.edit();
                writer.write(editor, key, value);
                editor.apply();
            }

            @Override
            public void delete() {
                preferences.edit().remove(key).apply();
            }
        };
    }

    public Preference<String> getString(String key) {
        return getString(key, "");
    }

    /**
     * RxPreferences also rejects a null key or default, but this stub checks neither, so a null
     * default is what get returns for an unset key.
     */
    public Preference<String> getString(String key, String defaultValue) {
        return preference(key, defaultValue, SharedPreferences::getString, SharedPreferences.Editor::putString);
    }

    public Preference<Integer> getInteger(String key) {
        return getInteger(key, 0);
    }

    public Preference<Integer> getInteger(String key, Integer defaultValue) {
        return preference(key, defaultValue, (p, k, d) -> p.getInt(k, d), (e, k, v) -> e.putInt(k, v));
    }

    public Preference<Long> getLong(String key) {
        return getLong(key, 0L);
    }

    public Preference<Long> getLong(String key, Long defaultValue) {
        return preference(key, defaultValue, (p, k, d) -> p.getLong(k, d), (e, k, v) -> e.putLong(k, v));
    }

    public Preference<Boolean> getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Preference<Boolean> getBoolean(String key, Boolean defaultValue) {
        return preference(key, defaultValue, (p, k, d) -> p.getBoolean(k, d), (e, k, v) -> e.putBoolean(k, v));
    }

    public Preference<Float> getFloat(String key) {
        return getFloat(key, 0f);
    }

    public Preference<Float> getFloat(String key, Float defaultValue) {
        return preference(key, defaultValue, (p, k, d) -> p.getFloat(k, d), (e, k, v) -> e.putFloat(k, v));
    }
}
