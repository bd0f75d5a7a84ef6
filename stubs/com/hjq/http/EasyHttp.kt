// Stand-in for the EasyHttp library's entry point (the library itself is not to be had here).
package com.hjq.http

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.request.GetRequest
import com.hjq.http.request.PostRequest

object EasyHttp {

    @JvmStatic
    fun get(lifecycle: LifecycleOwner) = GetRequest(lifecycle)

    @JvmStatic
    fun post(lifecycle: LifecycleOwner) = PostRequest(lifecycle)
}
