// Stand-in for the EasyHttp library's callback (the library itself is not to be had here).
package com.hjq.http.listener

import okhttp3.Call

/**
 * Hands each event on to [listener]. A subclass declares the reply's type as its type argument.
 */
open class HttpCallback<T>(private val listener: OnHttpListener<*>?) : OnHttpListener<T> {

    override fun onStart(call: Call?) {
        listener?.onStart(call)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSucceed(result: T) {
        (listener as OnHttpListener<T>?)?.onSucceed(result)
    }

    override fun onFail(e: Exception?) {
        listener?.onFail(e)
    }

    override fun onEnd(call: Call?) {
        listener?.onEnd(call)
    }
}
