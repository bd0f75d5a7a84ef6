/*
 * The path is built on every getApi call, so it follows the value PrefKeys.getPath returns at
 * request time; the reply fills Bean.
 */
package com.dorrofen.game.http.api

import app.util.PrefKeys
import com.hjq.http.config.IRequestApi

/**
 * 获取一关的成语，关卡取自 PrefKeys 的 path
 */
class IdiomsApi : IRequestApi {

    override fun getApi() = "game/idioms/" + PrefKeys.getPath()

    /** [idiom] marks its blank with "?"; [options] are comma-separated. */
    class Bean(val idiom: String? = null, val answer: String? = null, val options: String? = null)
}
