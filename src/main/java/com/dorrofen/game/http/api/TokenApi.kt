/*
 * Request to user/token whose only field, openId, stays null until setOpenId is called.
 */
package com.dorrofen.game.http.api

import com.hjq.http.config.IRequestApi

/**
 * 校验本地保存的 token（请求头 Authorization）是否仍属于该 openId
 */
class TokenApi : IRequestApi {

    private var openId: String? = null

    override fun getApi() = "user/token"

    fun setOpenId(openId: String) {
        this.openId = openId
    }
}
