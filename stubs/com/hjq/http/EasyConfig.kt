// Stand-in for the EasyHttp library's settings (the library itself is not to be had here).
package com.hjq.http

import com.hjq.http.config.IRequestHandler
import okhttp3.OkHttpClient

/** The server, reply handler and headers that every request uses. */
class EasyConfig private constructor() {

    val client = OkHttpClient()
    val headers = LinkedHashMap<String, String>()
    lateinit var server: String
        private set
    lateinit var handler: IRequestHandler
        private set

    fun setServer(server: String) = apply { this.server = server }

    fun setHandler(handler: IRequestHandler) = apply { this.handler = handler }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    companion object {
        private val instance = EasyConfig()

        /**
         * Never throws here, unlike EasyHttp, whose getInstance throws until a config is set up.
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
