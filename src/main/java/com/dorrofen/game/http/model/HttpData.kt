/*
 * Reply envelope filled from the response body; callers test isSuccess or isTokenError against the
 * fixed codes before reading data, which may be null.
 */
package com.dorrofen.game.http.model

/**
 * 统一的接口返回格式：code、msg、data
 */
open class HttpData<T> {

    private var code = 0
    private var msg: String? = null
    private var data: T? = null

    fun getCode() = code

    fun getMessage() = msg

    fun getData() = data

    fun isSuccess() = code == SUCCESS

    fun isTokenError() = code == TOKEN_ERROR

    companion object {
        const val SUCCESS = 200
        const val TOKEN_ERROR = 1001
    }
}
