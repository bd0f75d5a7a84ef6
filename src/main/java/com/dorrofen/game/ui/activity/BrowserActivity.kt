/*
 * Screen that shows one page: start puts the address in the intent, and initData loads it into the
 * layout's WebView once the views exist.
 */
package com.dorrofen.game.ui.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.dorrofen.game.R
import com.dorrofen.game.app.AppActivity

/**
 * 浏览器界面：加载传入的网址
 */
class BrowserActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_URL = "url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, BrowserActivity::class.java).putExtra(INTENT_KEY_URL, url))
        }
    }

    override fun getLayoutId() = R.layout.browser_activity

    override fun initData() {
        // The non-null assertion makes a launch without start's url extra crash here.
        findViewById<WebView>(R.id.wv_browser_view).loadUrl(intent.getStringExtra(INTENT_KEY_URL)!!)
    }
}
