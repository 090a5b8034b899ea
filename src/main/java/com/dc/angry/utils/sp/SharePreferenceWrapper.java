/*
 * Wraps an Android SharedPreferences so that reads also find entries stored under a SHA-256,
 * Base64-encoded form of the key, and moves any such entry to the plain key. The boolean, float,
 * int and long getters also repair entries stored as strings by parsing them into the requested
 * type and rewriting them. Entries they cannot read are removed from the plain key. Writes pass
 * straight through to the plain key, while removal drops both key forms. PreferManager wraps each
 * file in this class before handing it to RxSharedPreferences.
 */
package com.dc.angry.utils.sp;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class SharePreferenceWrapper implements SharedPreferences {

  /**
   * The store every read and write goes to; this class keeps no state of its own.
   */
  private final SharedPreferences real;

  public SharePreferenceWrapper(SharedPreferences real) {
    this.real = real;
  }

  /**
   * 检查SP中是否有key
   *
   * @param key 键
   * @return 是否存在该键或其哈希后的键
   */
  @Override public boolean contains(String key) {
    return real.contains(key) || real.contains(hashPrefKey(key));
  }

  /**
   * 对key做SHA-256哈希
   *
   * @param key 键
   * @return Base64编码的哈希值，失败时为null
   */
  private static String hashPrefKey(String key) {
    try {
      // The digest is deterministic, so the hashed form of a key is recomputed on each call rather
      // than stored anywhere.
      final MessageDigest digest = MessageDigest.getInstance("SHA-256");
      final byte[] bytes = key.getBytes("UTF-8");
      digest.update(bytes, 0, bytes.length);
      return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return null;
  }

  @Override public Editor edit() {
    // Each call opens a new editor on the wrapped store; the getters below edit real directly
    // instead.
    return new WrapperEditor(real);
  }

  @Override public Map<String, ?> getAll() {
    //noinspection unchecked
    return (Map<String, Object>) real.getAll();
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    final String hashedKey = hashPrefKey(key);
    boolean value;
    try {
      value = real.getBoolean(key, defValue);
      // When no plain entry exists, the hashed key is checked too. The hashed entry is only moved
      // when it differs from the default.
      if (value == defValue && !real.contains(key)) {
        value = real.getBoolean(hashedKey, defValue);
        if (value != defValue) {
          // Worked case: only the hashed key holds true and defValue is false. The plain read
          // gives false, the hashed read gives true, so the entry is moved and true is returned,
          // and later reads hit the plain key.
          real.edit().remove(hashedKey).apply();
          real.edit().putBoolean(key, value).apply();
        }
      }
    } catch (ClassCastException e) {

      // Reached when an entry exists but is not a boolean; a String, such as one copied by the
      // migration, is parsed and rewritten as a boolean.
      try {
        final String stringValue = real.getString(key, null);
        if (stringValue != null) {
          // parseBoolean never throws: "true" in any letter case gives true and every other text
          // gives false.
          value = Boolean.parseBoolean(stringValue);
          real.edit().remove(key).apply();
          real.edit().putBoolean(key, value).apply();
          return value;
        }

        // Only reached when the plain key holds no String; the hashed form is tried next and, if
        // it holds text, moved to the plain key.
        final String stringValue1 = real.getString(hashedKey, null);
        if (stringValue1 != null) {
          value = Boolean.parseBoolean(stringValue1);
          real.edit().remove(hashedKey).apply();
          real.edit().putBoolean(key, value).apply();
          return value;
        }
      } catch (Exception ignored) {
        //The stored value can't be read as boolean, drop it
        real.edit().remove(key).apply();
      }

      // The default comes back when neither key form holds a String. For a non-String plain entry
      // such as a float, getString throws and the catch above removes that entry before this
      // return.
      return defValue;
    }

    return value;
  }

  /**
   * Same flow as getBoolean with float storage; parseFloat throws on text such as "abc", which
   * lands in the inner catch and removes the plain entry.
   */
  @Override public float getFloat(String key, float defValue) {
    final String hashedKey = hashPrefKey(key);
    float value;
    try {
      value = real.getFloat(key, defValue);
      if (value == defValue && !real.contains(key)) {
        value = real.getFloat(hashedKey, defValue);
        if (value != defValue) {
          real.edit().remove(hashedKey).apply();
          real.edit().putFloat(key, value).apply();
        }
      }
    } catch (ClassCastException e) {

      try {
        final String stringValue = real.getString(key, null);
        if (stringValue != null) {
          value = Float.parseFloat(stringValue);
          real.edit().remove(key).apply();
          real.edit().putFloat(key, value).apply();
          return value;
        }

        final String stringValue1 = real.getString(hashedKey, null);
        if (stringValue1 != null) {
          value = Float.parseFloat(stringValue1);
          real.edit().remove(hashedKey).apply();
          real.edit().putFloat(key, value).apply();
          return value;
        }
      } catch (Exception ignored) {
        //The stored value can't be read as float, drop it
        real.edit().remove(key).apply();
      }

      return defValue;
    }

    return value;
  }

  /**
   * Same flow as getBoolean for int; e.g. the String "42" under the plain key makes getInt throw,
   * then parses to 42, is rewritten as an int and returned.
   */
  @Override public int getInt(String key, int defValue) {
    final String hashedKey = hashPrefKey(key);
    int value;
    try {
      value = real.getInt(key, defValue);
      if (value == defValue && !real.contains(key)) {
        value = real.getInt(hashedKey, defValue);
        if (value != defValue) {
          real.edit().remove(hashedKey).apply();
          real.edit().putInt(key, value).apply();
        }
      }
    } catch (ClassCastException e) {

      try {
        final String stringValue = real.getString(key, null);
        if (stringValue != null) {
          // Text beyond int range such as "3000000000" throws NumberFormatException here, and the
          // plain entry is dropped.
          value = Integer.parseInt(stringValue);
          real.edit().remove(key).apply();
          real.edit().putInt(key, value).apply();
          return value;
        }

        final String stringValue1 = real.getString(hashedKey, null);
        if (stringValue1 != null) {
          value = Integer.parseInt(stringValue1);
          real.edit().remove(hashedKey).apply();
          real.edit().putInt(key, value).apply();
          return value;
        }
      } catch (Exception ignored) {
        //The stored value can't be read as int, drop it
        real.edit().remove(key).apply();
      }

      return defValue;
    }

    return value;
  }

  /**
   * Same flow as getInt, with long storage and parsing.
   */
  @Override public long getLong(String key, long defValue) {
    final String hashedKey = hashPrefKey(key);
    long value;
    try {
      value = real.getLong(key, defValue);
      if (value == defValue && !real.contains(key)) {
        value = real.getLong(hashedKey, defValue);
        if (value != defValue) {
          real.edit().remove(hashedKey).apply();
          real.edit().putLong(key, value).apply();
        }
      }
    } catch (ClassCastException e) {

      try {
        final String stringValue = real.getString(key, null);
        if (stringValue != null) {
          value = Long.parseLong(stringValue);
          real.edit().remove(key).apply();
          real.edit().putLong(key, value).apply();
          return value;
        }

        final String stringValue1 = real.getString(hashedKey, null);
        if (stringValue1 != null) {
          value = Long.parseLong(stringValue1);
          real.edit().remove(hashedKey).apply();
          real.edit().putLong(key, value).apply();
          return value;
        }
      } catch (Exception ignored) {
        //The stored value can't be read as long, drop it
        real.edit().remove(key).apply();
      }

      return defValue;
    }

    return value;
  }

  /**
   * Unlike the numeric getters there is no type repair, so an entry of another type under the key
   * makes real.getString throw out of this method.
   */
  @Override public String getString(String key, String defValue) {
    String value = real.getString(key, defValue);
    // With no plain entry, a null result or one equal to the default triggers the hashed lookup.
    if ((value == null || value.equals(defValue)) && !real.contains(key)) {
      final String hashedKey = hashPrefKey(key);
      value = real.getString(hashedKey, defValue);
      if (value != null && !value.equals(defValue)) {
        real.edit().remove(hashedKey).apply();
        real.edit().putString(key, value).apply();
      }
    }

    // Never returns null: with no entry under either form and a null default, the caller gets an
    // empty string.
    return value == null ? "" : value;
  }

  @Override public Set<String> getStringSet(String key, Set<String> defValues) {
    Set<String> value = real.getStringSet(key, defValues);
    // Unlike the other getters there is no contains check, so a stored set equal to the defaults
    // still triggers the hashed lookup.
    if (value == null || value.equals(defValues)) {
      final String hashedKey = hashPrefKey(key);
      value = real.getStringSet(hashedKey, defValues);
      if (value != null && !value.equals(defValues)) {
        real.edit().remove(hashedKey).apply();
        real.edit().putStringSet(key, value).apply();
      }
    }

    // Empty set instead of null when neither form holds a set and the defaults are null.
    return value == null ? new HashSet<String>() : value;
  }

  @Override
  public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    real.registerOnSharedPreferenceChangeListener(listener);

  }

  @Override public void unregisterOnSharedPreferenceChangeListener(
      OnSharedPreferenceChangeListener listener) {
    real.unregisterOnSharedPreferenceChangeListener(listener);
  }

  /**
   * Thin pass-through. Each put/remove returns the underlying editor, so chained calls bypass this
   * wrapper. Writes go only to plain keys; remove also clears the hashed form of the key.
   */
  public static class WrapperEditor implements Editor {

    private final Editor mEditor;

    public WrapperEditor(SharedPreferences preferences) {
      mEditor = preferences.edit();
    }

    @Override public void apply() {
      mEditor.apply();
    }

    @Override public Editor clear() {
      return mEditor.clear();
    }

    @Override public boolean commit() {
      return mEditor.commit();
    }

    @Override public Editor putBoolean(String key, boolean value) {
      return mEditor.putBoolean(key, value);
    }

    @Override public Editor putFloat(String key, float value) {
      return mEditor.putFloat(key, value);
    }

    @Override public Editor putInt(String key, int value) {
      return mEditor.putInt(key, value);
    }

    @Override public Editor putLong(String key, long value) {
      return mEditor.putLong(key, value);
    }

    @Override public Editor putString(String key, String value) {
      return mEditor.putString(key, value);
    }

    @Override public Editor putStringSet(String key, Set<String> values) {
      return mEditor.putStringSet(key, values);
    }

    @Override public Editor remove(String key) {
      // Removing the hashed form too stops a leftover hashed entry from reappearing through the
      // getters' fallback once the plain key is gone.
      mEditor.remove(hashPrefKey(key));
      return mEditor.remove(key);
    }
  }
}
