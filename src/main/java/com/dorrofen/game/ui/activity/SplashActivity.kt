/*
 * Splash screen that decides where the app goes on launch. With a saved token it sends TokenApi to
 * check the login: on success it opens HomeActivity, and on failure it clears the stored login
 * fields and opens HomeActivity with LoginFragment. Without a token it waits one second, then
 * shows the agreement dialog on first open or goes straight home. The user's answer in that dialog
 * is saved in the FirstOpen preference. A second launcher start of an already running task is
 * finished early, and the system bars are hidden.
 */
package com.dorrofen.game.ui.activity

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.widget.view.SlantedTextView
import com.dorrofen.game.R
import com.dorrofen.game.app.AppActivity
import com.dorrofen.game.config.AppConfig
import com.dorrofen.game.http.api.TokenApi
import com.dorrofen.game.http.model.HttpData
import com.dorrofen.game.ui.dialog.LoginsNotifyDialog
import com.dorrofen.game.ui.fragment.LoginFragment
import app.util.SharedPrefs
import java.util.Locale

/**
 * 启动界面
 *
 */
class SplashActivity : AppActivity(), LoginsNotifyDialog.OnUrlClick {

    /**
     * Held in a field so its listeners can be attached after construction; it stays null until
     * showWebDialog runs.
     */
    var logins: LoginsNotifyDialog? = null

    /**
     * Nullable and lazy, so the lookup happens on first use in initData and a layout without this
     * view is tolerated.
     */
    private val debugView: SlantedTextView? by lazy { findViewById<SlantedTextView?>(R.id.iv_splash_debug) }


    override fun getLayoutId() = R.layout.splash_activity

    override fun initActivity() {
        // 如果当前 Activity 不是任务栈中的根 Activity
        if (!isTaskRoot) {
            // When the task is already running and the intent is a launcher MAIN start, the
            // activity finishes and returns before super.initActivity, so the base setup is
            // skipped.
            val intent = intent
            if (intent != null) {
                // 如果当前的 Activity 是通过桌面图标启动进来的
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                    // 则不需要重新启动 Activity 了，直接显示之前已经启动的 Activity
                    finish()
                    return
                }
            }
        }
        super.initActivity()
    }

    override fun initView() {


    }

    override fun initData() {

        debugView?.let {

            // The channel name is uppercased with the default locale. It is visible only in debug
            // builds; INVISIBLE still keeps its layout space.
            val channel = AppConfig.getChannel().uppercase(Locale.getDefault())
            it.setText(channel)
            if (AppConfig.isDebug()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        // An empty token means the user has never logged in or onFail cleared it on an earlier
        // launch.
        if (SharedPrefs.getValue(this, "token", "").toString().isEmpty()) {
            postDelayed({ navigateOnLaunch(this@SplashActivity) }, 1000)
        } else {

            // 携带本地保存的 token 校验登录状态
            EasyConfig.getInstance()
                .addHeader("Authorization", SharedPrefs.getValue(this, "token", "").toString())
            // The header is added to the global EasyConfig, so it applies to this request and to
            // later ones too. The api carries the stored openId.
            EasyHttp.post(this).api(TokenApi().apply { setOpenId(SharedPrefs.getValue(getContext(), "openId", "").toString()) })
                .request(object : HttpCallback<HttpData<String>>(this) {

                    override fun onSucceed(data: HttpData<String>) {
                        // Uses the same one-second delay as the no-token path.
                        postDelayed({ jumpToHome(this@SplashActivity) }, 1000)
                    }

                    private fun jumpToMain(activity: SplashActivity) {
                        HomeActivity.start(activity, LoginFragment::class.java)
                    }

                    private fun jumpToHome(activity:SplashActivity){
                        HomeActivity.start(activity)
                    }

                    // Clearing token, openId and avatar makes the next launch take the no-token
                    // path.
                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        toast("请重新登录")
                        SharedPrefs.putValue(this@SplashActivity.getContext(), "token", "")
                        SharedPrefs.putValue(this@SplashActivity.getContext(), "openId", "")
                        SharedPrefs.putValue(this@SplashActivity.getContext(), "avatar", "")
                        postDelayed({ jumpToMain(this@SplashActivity) }, 1000)
                    }
                })
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig() // 隐藏状态栏和导航栏
            .hideBar(BarHide.FLAG_HIDE_BAR)
    }

    /**
     * 首次打开时弹出协议对话框，否则直接进入首页
     */
    private fun navigateOnLaunch(activity: SplashActivity) {
        // Defaults to true when the key is absent, so a fresh install always sees the dialog.
        val firstOpen = SharedPrefs.getValue(activity, "FirstOpen", true) as Boolean
        if (firstOpen) {

            showWebDialog()
        } else {
            HomeActivity.start(activity)
        }

    }



    private fun showWebDialog() {


        logins = LoginsNotifyDialog(
            this,
            "<font color=\"#666666\">请你务必审慎阅读、充分理解<font><a href= \"http://203.0.113.10:88/\">" +
                    "《服务协议》</a></font>和" + "<font><a href=\"http://203.0.113.10:86/\">《隐私政策》</a></font>" +
                    "各条款，包括但不限于:为了向你提供位置共享、身体健康等服务。<br/>我们需要收集你的当前位置信息、个人健康等" +
                    "个人信息。你可以在”我的”中变更、删除个人信息，也可在”个性设置”中阅读<font ><a href= \"http://203.0.113" +
                    ".10:88/\">《服务协议》</a></font>" + "和<font><a href=\"http://203.0.113" +
                    ".10:86/\">《隐私政策》</a></font>了解详细信息或通过您手机中的设置进" +
                    "行管理本软件权限。如你同意请点击”同意”开始接受我们的服务。</font>"
        )
        // Agree and cancel clicks go to onAgreementClick by view id; link taps come back through
        // this activity's OnUrlClick methods.
        logins?.setClickListener(::onAgreementClick)
        logins?.setUrlClickListener(this)
        logins?.show()

    }

    private fun onAgreementClick(view: View) {
        // Any view id other than ln_cancle is treated as agree.
        when (view.id) {
            // Only agree sets FirstOpen to false; cancel keeps it true, so the next launch asks
            // again, and just closes the splash.
            R.id.ln_cancle -> {
                SharedPrefs.putValue(this, "FirstOpen", true)
                finish()

            }
            else -> {
                SharedPrefs.putValue(this, "FirstOpen", false)
                HomeActivity.start(this)
            }

        }

    }

    /**
     * 用户协议
     * Url 点击回调
     */
    override fun onServiceAgreementClick() {
        // Opens the URL from the url_user_manuals string resource in BrowserActivity.
        val webUrl: String = getString(R.string.url_user_manuals)
        BrowserActivity.start(this, webUrl)
    }

    /**
     * 隐私政策
     * Url 点击回调
     */
    override fun onPrivacyPolicyClick() {
        // Opens the URL from the url_user_privacy_agreement string resource in BrowserActivity.
        val webUrl: String = getString(R.string.url_user_privacy_agreement)
        BrowserActivity.start(this, webUrl)
    }

        /**
         * The override never calls super, so pressing back does nothing while the splash is shown.
         */
        override fun onBackPressed() {
        // 启动页屏蔽返回键
        }

    override fun onDestroy() {
            super.onDestroy()
    }

    }
