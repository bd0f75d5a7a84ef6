/*
 * Implements the EasyHttp request handler. It turns each OkHttp Response into the type the caller
 * asked for, maps failures onto the library's exception classes, and stores or loads cached
 * results in an MMKV store. requestSucceed picks its path by the requested Type: raw Response,
 * Headers, InputStream, String, JSONObject, JSONArray, or a Gson-decoded object. Gson results that
 * are HttpData are also checked for business success or token failure. requestFail reacts to a
 * TokenException by restarting at HomeActivity and wraps lower-level network exceptions. readCache
 * and writeCache build the same key, the Gson JSON of the api object, so a stored value is found
 * only for an api that serializes identically.
 */
package com.dorrofen.game.http.model

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.hjq.http.EasyLog
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.CancelException
import com.hjq.http.exception.DataException
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ResultException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.exception.TokenException
import com.dorrofen.game.R
import com.dorrofen.game.manager.AppManager
import com.dorrofen.game.ui.activity.HomeActivity
import com.tencent.mmkv.MMKV
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * application：服务器请求处理
 */
class RequestHandler(private val application: Application) : IRequestHandler {

    /**
     * Shared by readCache and writeCache. It is opened under a fixed ID, so every RequestHandler
     * instance reads and writes the same entries.
     */
    private val mmkv: MMKV

    init {
        mmkv = MMKV.mmkvWithID("http_cache_id")
    }

    /**
     * 请求成功处理
     */
    @Throws(Exception::class)
    override fun requestSucceed(lifecycle: LifecycleOwner, api: IRequestApi, response: Response, type: Type): Any? {
        // The order of these branches matters. A caller asking for Response gets it even for a
        // non-2xx code, because the success check comes second; Headers and every body type are
        // returned only after a successful code.
        when {
            Response::class.java == type -> {
                return response
            }
            !response.isSuccessful -> {
                // 返回的响应不成功则抛出异常
                throw ResponseException(application.getString(R.string.http_response_error) + "，responseCode：" + response
                    .code + "，message：" + response.message, response)
            }
            Headers::class.java == type -> {
                return response.headers
            }
            else -> {
                // A missing body yields null rather than an exception.
                val body: ResponseBody = response.body ?: return null
                when {
                    InputStream::class.java == type -> {
                        // The stream is returned unread and is not closed here, so the caller must
                        // consume and close it.
                        return body.byteStream()
                    }
                    else -> {
                        val text: String
                        text = try {
                            // string() consumes the body, so it is read once here and the same
                            // text is reused by every branch below.
                            body.string()
                        } catch (e: IOException) {
                            throw DataException(application
                                .getString(R.string.http_data_explain_error), e)
                        }
                        EasyLog.printJson(text)
                        when {
                            String::class.java == type -> {
                                return text
                            }
                            JSONObject::class.java == type -> {
                                return try {
                                    JSONObject(text)
                                } catch (e: JSONException) {
                                    throw DataException(application
                                        .getString(R.string.http_data_explain_error), e)
                                }
                            }
                            JSONArray::class.java == type -> {
                                return try {
                                    JSONArray(text)
                                } catch (e: JSONException) {
                                    throw DataException(application
                                        .getString(R.string.http_data_explain_error), e)
                                }
                            }
                            else -> {
                                val result: Any?
                                result = try {
                                    // A JsonSyntaxException thrown while converting the text is rethrown as
                                    // the same DataException used for the JSON parse failures
                                    // above.
                                    Gson().fromJson<Any>(text, type)
                                } catch (e: JsonSyntaxException) {
                                    throw DataException(application
                                        .getString(R.string.http_data_explain_error), e)
                                }
                                // Only HttpData results are checked for business status; any other
                                // Gson type is returned as parsed. A token error becomes
                                // TokenException, which requestFail handles by returning to
                                // HomeActivity.
                                if (result is HttpData<*>) {
                                    if (result.isSuccess()) {
                                        return result
                                    } else if (result.isTokenError()) {
                                        // token 过期，需要重新登录
                                        throw TokenException(application.getString(R
                                            .string.http_token_error))
                                    } else {
                                        // 业务失败时交给框架按异常处理
                                         throw ResultException(result.getMessage(),
                                             result)
                                    }
                                }
                                return result
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 请求失败处理
     */
    override fun requestFail(lifecycle: LifecycleOwner, api: IRequestApi, e: Exception): Exception {
        // Exceptions already in the HttpException family are returned unchanged, after the token
        // side effect. Only other exceptions are translated below.
        if (e is HttpException) {
            if (e is TokenException) {
                // Token 失效时回到首页
                val appManager: AppManager = AppManager.getInstance()
                // This local Application comes from AppManager and shadows the constructor's
                // application field within this block.
                val application: Application = appManager.getApplication()
                val intent = Intent(application, HomeActivity::class.java)
                // NEW_TASK is required because the activity is started from an Application context
                // rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.startActivity(intent)
                // 记得销毁其他所有的 Activity
                appManager.finishAllActivitiesExcept(HomeActivity::class.java)
            }
            return e
        }
        when (e) {
            is SocketTimeoutException -> {
                return TimeoutException(application.getString(R.string.http_server_out_time), e)
            }
            is UnknownHostException -> {
                // An unresolvable host is split by connectivity. No active network, or one that is
                // not connected, gives NetworkException; a connected network gives
                // ServerException.
                val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info: NetworkInfo? = manager.activeNetworkInfo
                return if (info == null || !info.isConnected()) {
                    NetworkException(application.getString(R.string.http_network_error), e)
                } else {
                    ServerException(application.getString(R.string.http_server_error), e)
                }
            }
            is IOException -> {
                // Any remaining IOException is reported as a CancelException with an empty
                // message.
                return CancelException("", e)
            }
            else -> {
                // Everything else is wrapped as a generic HttpException that keeps the original
                // message and cause.
                return HttpException(e.message, e)
            }
        }
    }

    /**
     * [IRequestHandler.readCache]
     * [IRequestHandler.writeCache]
     * 请求缓存处理
     */
    override fun readCache(lifecycle: LifecycleOwner, api: IRequestApi, type: Type): Any? {
        // The key is the JSON of the api object's serialized fields, so two requests with equal
        // field values share one cache entry.
        val cacheKey: String = Gson().toJson(api)
        val cacheValue = mmkv.getString(cacheKey, null)
        // An absent, empty or "{}" value is treated as no cache, and null is returned.
        return if (cacheValue != null && "" != cacheValue && "{}" != cacheValue) {
            EasyLog.printLog("---------- cacheKey ----------")
            EasyLog.printJson(cacheKey)
            EasyLog.printLog("---------- cacheValue ----------")
            EasyLog.printJson(cacheValue)
            Gson().fromJson<Any>(cacheValue, type)
        } else {
            null
        }
    }

    override fun writeCache(lifecycle: LifecycleOwner, api: IRequestApi, response: Response, result: Any?): Boolean {
        val cacheKey: String = Gson().toJson(api)
        // The whole result object, including any HttpData wrapper, is serialized; readCache later
        // decodes it with the requested type.
        val cacheValue: String? = Gson().toJson(result)
        // Results that serialize to an empty string or "{}" are not stored, and false is returned.
        if (cacheValue != null && "" != cacheValue && "{}" != cacheValue) {
            EasyLog.printLog("---------- cacheKey ----------")
            EasyLog.printJson(cacheKey)
            EasyLog.printLog("---------- cacheValue ----------")
            EasyLog.printJson(cacheValue)
            // The boolean from commit() is passed back as the outcome of the write.
            return mmkv.putString(cacheKey, cacheValue).commit()
        }
        return false
    }

}
