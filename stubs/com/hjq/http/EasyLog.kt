// Stand-in for the EasyHttp library's logger (the library itself is not to be had here).
package com.hjq.http

import android.util.Log

object EasyLog {

    private const val TAG = "EasyHttp"

    /** Logs a reply or cache text. */
    @JvmStatic
    fun printJson(json: String?) {
        Log.d(TAG, json.toString())
    }

    /** Logs a plain line. */
    @JvmStatic
    fun printLog(line: String) {
        Log.d(TAG, line)
    }
}
