// Stand-in for MMKV, whose native library can't load on a JVM: a small store over SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /**
     * Stores nothing until the returned editor is applied or committed; MMKV writes at once.
     */
    fun putString(key: String, value: String?): SharedPreferences.Editor = preferences.edit().putString(key, value)

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        /** One store for each id. */
        @JvmStatic
        fun mmkvWithID(id: String) = MMKV(context.getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE))
    }
}
