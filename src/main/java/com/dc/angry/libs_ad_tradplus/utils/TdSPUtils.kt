/*
 * Wraps one private SharedPreferences file that holds boolean flags; init stores a single shared
 * instance, which getInstance then returns to callers of the accessors.
 */
package com.dc.angry.libs_ad_tradplus.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The TradPlus module's own preferences; init must run before getInstance.
 */
class TdSPUtils private constructor(private val preferences: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun put(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background, so getBoolean sees
        // the new value immediately.
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val NAME = "libs_ad_tradplus"

        @Volatile
        private var instance: TdSPUtils? = null

        fun init(context: Context) {
            // Once the instance is set, later init calls keep the first one, whatever context they
            // pass.
            if (instance == null) instance = TdSPUtils(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))
        }

        /**
         * Throws NullPointerException if init has not run yet.
         */
        fun getInstance(): TdSPUtils = instance!!
    }
}
