/*
 * Request with the fixed path game/level and no fields.
 */
package com.dorrofen.game.http.api

import com.hjq.http.config.IRequestApi

/**
 * 获取玩家已完成的关卡
 */
class LevelApi : IRequestApi {

    override fun getApi() = "game/level"
}
