/*
 * Makes the Application subclass a global access point. onCreate stores the instance in a static,
 * and storage() gives a JSON key-value store backed by one private SharedPreferences file. get()
 * must not be called before Application.onCreate has run, because reading the lateinit instance
 * throws until then.
 */
package com.fensavo.android.fram

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * The app's Application is the service locator: get() returns it once it is created.
 */
abstract class ServiceLocator : Application() {
    /**
     * lazy defers opening the preferences until first use, when the Application context is ready.
     */
    private val storage by lazy { Storage(getSharedPreferences("fram_storage", Context.MODE_PRIVATE)) }

    fun storage() = storage

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** Keeps values as JSON in SharedPreferences. */
    class Storage(private val preferences: SharedPreferences) {
        private val gson = Gson()

        fun put(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()

        /**
         * Returns null for a missing key. The caller casts the result to the type it passed.
         */
        fun get(key: String, type: KClass<*>): Any? = preferences.getString(key, null)?.let { gson.fromJson(it, type.java) }
    }

    companion object {
        private lateinit var instance: ServiceLocator

        fun get() = instance
    }
}
