// Stand-in for the EasyHttp library's requests (the library itself is not to be had here).
package com.hjq.http.request

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * Sends [api] to the configured server over OkHttp, with the api's fields as parameters and the
 * configured headers. The reply goes through the configured handler into the type argument of the
 * callback's class, and every callback runs on the main thread.
 */
abstract class BaseRequest<T : BaseRequest<T>>(private val lifecycle: LifecycleOwner) {

    private lateinit var api: IRequestApi

    @Suppress("UNCHECKED_CAST")
    fun api(api: IRequestApi): T {
        this.api = api
        return this as T
    }

    protected abstract fun createRequest(url: String, params: Map<String, String>): Request.Builder

    /**
     * lifecycle only reaches the handler here; EasyHttp also ties the call to it and cancels the
     * call when the owner is destroyed.
     */
    fun request(callback: HttpCallback<*>) {
        val config = EasyConfig.getInstance()
        val type = (callback.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val params = api.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.mapNotNull { field ->
            field.isAccessible = true
            field.get(api)?.let { field.name to it.toString() }
        }.toMap()
        val builder = createRequest(config.server + api.getApi(), params)
        config.headers.forEach { (key, value) -> builder.header(key, value) }
        @Suppress("UNCHECKED_CAST")
        val listener = callback as HttpCallback<Any?>
        val main = Handler(Looper.getMainLooper())
        val call = config.client.newCall(builder.build())
        listener.onStart(call)
        call.enqueue(object : Callback {

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // readCache and writeCache are never called here, whereas EasyHttp calls them
                    // according to the request's cache mode.
                    config.handler.requestSucceed(lifecycle, api, response, type)
                } catch (e: Exception) {
                    return fail(e)
                }
                main.post {
                    listener.onSucceed(result)
                    listener.onEnd(call)
                }
            }

            override fun onFailure(call: Call, e: IOException) = fail(e)

            private fun fail(e: Exception) {
                main.post {
                    listener.onFail(config.handler.requestFail(lifecycle, api, e))
                    listener.onEnd(call)
                }
            }
        })
    }
}
