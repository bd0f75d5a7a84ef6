// Stand-in for the EasyHttp library's listener type (the library itself is not to be had here).
package com.hjq.http.listener

import okhttp3.Call

interface OnHttpListener<T> {

    fun onStart(call: Call?)

    fun onSucceed(result: T)

    fun onFail(e: Exception?)

    fun onEnd(call: Call?)
}
