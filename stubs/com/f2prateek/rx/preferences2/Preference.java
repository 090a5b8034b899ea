// Replacement for RxPreferences (not served): one typed key of a SharedPreferences file.
package com.f2prateek.rx.preferences2;

public interface Preference<T> {
    /**
     * The stored value, or the default when the key is not set.
     */
    T get();

    void set(T value);

    void delete();
}
