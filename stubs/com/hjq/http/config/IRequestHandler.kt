// Stand-in for the EasyHttp library's reply handler type (the library itself is not to be had here).
package com.hjq.http.config

import androidx.lifecycle.LifecycleOwner
import okhttp3.Response
import java.lang.reflect.Type

interface IRequestHandler {

    /** Turns a reply into the type that the request's callback declares. */
    @Throws(Exception::class)
    fun requestSucceed(lifecycle: LifecycleOwner, api: IRequestApi, response: Response, type: Type): Any?

    /** Maps a failure to the exception that the callback receives. */
    fun requestFail(lifecycle: LifecycleOwner, api: IRequestApi, e: Exception): Exception

    fun readCache(lifecycle: LifecycleOwner, api: IRequestApi, type: Type): Any?

    fun writeCache(lifecycle: LifecycleOwner, api: IRequestApi, response: Response, result: Any?): Boolean
}
