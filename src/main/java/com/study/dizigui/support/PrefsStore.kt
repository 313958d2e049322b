/*
 * Wraps a private SharedPreferences file named "config" with get and put calls typed by the
 * runtime class of the value. Only String, Int, Long, Float and Boolean are supported, and any
 * other type throws IllegalArgumentException. Writes go through apply, which updates memory at
 * once and saves to disk in the background.
 */
package com.study.dizigui.support

import android.content.Context
import android.content.SharedPreferences
import com.study.dizigui.App

object PrefsStore {
    /**
     * This is opened on first use, so App.appContext must be set before then. Otherwise the !!
     * throws NullPointerException.
     */
    private val prefsLazy: SharedPreferences by lazy {
        App.appContext!!.let {
            it.applicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
        }
    }

    fun get(key: String, defaultValue: Any): Any {
        return when (defaultValue) {
            is String -> prefsLazy.getString(key, defaultValue)
            is Int -> prefsLazy.getInt(key, defaultValue)
            is Long -> prefsLazy.getLong(key, defaultValue)
            is Float -> prefsLazy.getFloat(key, defaultValue)
            is Boolean -> prefsLazy.getBoolean(key, defaultValue)
            else -> throw IllegalArgumentException("SharedPreferences 类型错误")
        } as Any
    }

    fun put(key: String, value: Any) {
        prefsLazy.edit().run {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("SharedPreferences 类型错误")
            }
        }.apply()
    }

    /**
     * If the key was stored with a different type, SharedPreferences throws ClassCastException
     * rather than returning the default.
     */
    fun getLong(key: String, defaultValue: Long): Long {
        return get(key, defaultValue) as Long
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return get(key, defaultValue) as Boolean
    }

}
