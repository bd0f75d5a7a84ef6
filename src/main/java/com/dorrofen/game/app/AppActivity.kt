/*
 * Base for the app's screens, which also serves as the listener for network requests. onCreate
 * calls initActivity, which sets the layout from getLayoutId, applies the status bar config, then
 * runs initView before initData, so data loading can rely on views existing. Each request shows
 * the one shared loading dialog when it starts and hides it when it ends. A failure shows its
 * message as a toast, and success does nothing unless a subclass overrides it.
 */
package com.dorrofen.game.app

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

/**
 * 界面基类：布局、状态栏、提示、加载对话框，并作为网络请求的监听
 */
abstract class AppActivity : FragmentActivity(), OnHttpListener<Any>, View.OnClickListener {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Built on first use; since it can't be cancelled, onEnd or hideDialog has to close it.
     */
    private val loadingDialog by lazy {
        ProgressDialog(this).apply {
            setMessage("加载中…")
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivity()
    }

    abstract fun getLayoutId(): Int

    open fun initActivity() {
        setContentView(getLayoutId())
        createStatusBarConfig().init()
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}

    open fun createStatusBarConfig(): ImmersionBar = ImmersionBar.with(this)

    fun getContext(): Context = this

    fun toast(text: CharSequence?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showDialog() {
        // Skips showing over an activity that is finishing, whose window may be going away.
        if (!isFinishing) {
            loadingDialog.show()
        }
    }

    fun hideDialog() {
        loadingDialog.dismiss()
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) = handler.postDelayed(runnable, delayMillis)

    fun setOnClickListener(vararg ids: Int) {
        // Every id must be in the current layout, or the call on the missing view throws.
        ids.forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun onClick(view: View) {}

    override fun onStart(call: Call?) = showDialog()

    override fun onSucceed(result: Any) {}

    /**
     * A null exception still shows a toast, with no text.
     */
    override fun onFail(e: Exception?) = toast(e?.message)

    override fun onEnd(call: Call?) = hideDialog()
}
