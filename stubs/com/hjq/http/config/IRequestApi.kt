// Stand-in for the EasyHttp library's request api type (the library itself is not to be had here).
package com.hjq.http.config

interface IRequestApi {

    /** The path of the request, relative to [com.hjq.http.EasyConfig]'s server. */
    fun getApi(): String
}
