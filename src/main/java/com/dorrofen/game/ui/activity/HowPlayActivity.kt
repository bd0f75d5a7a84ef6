/*
 * Screen that shows only its layout, how_play_activity; it loads no data, and start passes no
 * extras.
 */
package com.dorrofen.game.ui.activity

import android.content.Context
import android.content.Intent
import com.dorrofen.game.R
import com.dorrofen.game.app.AppActivity

/**
 * 玩法说明
 */
class HowPlayActivity : AppActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, HowPlayActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.how_play_activity
}
