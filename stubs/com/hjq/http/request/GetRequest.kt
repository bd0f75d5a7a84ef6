// Stand-in for the EasyHttp library's GET request (the library itself is not to be had here).
package com.hjq.http.request

import androidx.lifecycle.LifecycleOwner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Sends the parameters in the query. */
class GetRequest(lifecycle: LifecycleOwner) : BaseRequest<GetRequest>(lifecycle) {

    override fun createRequest(url: String, params: Map<String, String>): Request.Builder {
        val builder = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        return Request.Builder().url(builder.build())
    }
}
