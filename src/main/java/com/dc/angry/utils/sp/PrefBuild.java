/*
 * Fluent holder that collects a preferences store, a key, a value and a default, then hands them
 * to PreferManager's static helpers to read, write or delete one entry; ref has to be set first,
 * as PreferManager's use methods do.
 */
package com.dc.angry.utils.sp;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class PrefBuild<T> {

    private String key;
    private RxSharedPreferences ref;
    private T value;
    /**
     * Besides being the fallback, its runtime class picks which typed preference is read or
     * deleted, which is why a null default is rejected.
     */
    private T _default;

    private PrefBuild() {
    }

    public static <T> PrefBuild<T> create() {
        return new PrefBuild<>();
    }

    public PrefBuild<T> ref(RxSharedPreferences ref) {
        this.ref = ref;
        return this;
    }

    public PrefBuild<T> key(String key) {
        this.key = key;
        return this;
    }

    public PrefBuild<T> defV(T _default) {
        this._default = _default;
        return this;
    }

    public PrefBuild value(T value) {
        this.value = value;
        return this;
    }

    public void remove(String key, T defaultValue) {
        if (defaultValue == null) {
            throw new RuntimeException("PrefBuild forget to declare a default type!!");
        }
        PreferManager.removeKey(ref, key, defaultValue);
    }

    public void set(String key, T value) {
        // Stores the key and value on this builder, so a later no-argument set or get reuses them.
        key(key).value(value).set();
    }

    public T get(String key, T defaultValue) {
        return defV(defaultValue).key(key).get();
    }

    public void set() {
        if (value == null) {
            throw new RuntimeException("PrefBuild forget to set a value!!");
        }
        PreferManager.setValue(ref, key, value);
    }

    public T get() {
        if (_default == null) {
            throw new RuntimeException("PrefBuild forget to declare a default type!!");
        }
        return PreferManager.getValue(ref, key, _default);
    }

}
