// Replacement for SecurePreferences (not served): the named SharedPreferences file seen as strings; values are handed on as stored, nothing is decrypted.
package com.securepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SecurePreferences {
    private final SharedPreferences preferences;

    public SecurePreferences(Context context, String password, String sharedPrefFilename) {
        preferences = context.getSharedPreferences(sharedPrefFilename, Context.MODE_PRIVATE);
    }

    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
