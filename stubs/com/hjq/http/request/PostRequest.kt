// Stand-in for the EasyHttp library's POST request (the library itself is not to be had here).
package com.hjq.http.request

import androidx.lifecycle.LifecycleOwner
import okhttp3.FormBody
import okhttp3.Request

/** Sends the parameters as a form body. */
class PostRequest(lifecycle: LifecycleOwner) : BaseRequest<PostRequest>(lifecycle) {

    override fun createRequest(url: String, params: Map<String, String>): Request.Builder {
        val body = FormBody.Builder()
        params.forEach { (key, value) -> body.add(key, value) }
        return Request.Builder().url(url).post(body.build())
    }
}
