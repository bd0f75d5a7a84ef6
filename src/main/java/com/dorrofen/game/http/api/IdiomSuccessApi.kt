/*
 * Request whose path is game/success/ plus whatever setPath stored last; the reply's points are
 * read into Bean.
 */
package com.dorrofen.game.http.api

import com.hjq.http.config.IRequestApi

/**
 * 提交过关，返回获得的积分
 */
class IdiomSuccessApi : IRequestApi {

    private var path = ""

    override fun getApi() = "game/success/$path"

    fun setPath(path: String) {
        this.path = path
    }

    class Bean(val points: Int? = null)
}
