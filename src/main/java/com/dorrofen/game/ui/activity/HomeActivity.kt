/*
 * Home screen with a tab row whose positions match the fragments list. A tap on a tab makes
 * TabAdapter call switchFragment, which replaces the container with the fragment class at that
 * position. start records which fragment to show first, and initData turns that into a tab
 * position.
 */
package com.dorrofen.game.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrofen.game.R
import com.dorrofen.game.app.AppActivity
import com.dorrofen.game.ui.fragment.HomeFragment
import com.dorrofen.game.ui.fragment.LoginFragment
import idioms.ui.adapter.TabAdapter

/**
 * 首页：底部标签切换「首页」和「我的」
 */
class HomeActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_FRAGMENT = "fragment"

        fun start(context: Context, fragmentClass: Class<out Fragment> = HomeFragment::class.java) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(INTENT_KEY_FRAGMENT, fragmentClass)
            // A context that isn't an activity, such as the application, needs a new task, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: index i is both the i-th title set in initView and the fragment that tab
     * opens.
     */
    private val fragments = listOf(HomeFragment::class.java, LoginFragment::class.java)

    private val tabAdapter by lazy { TabAdapter(this, ::switchFragment) }

    override fun getLayoutId() = R.layout.home_activity

    override fun initView() {
        val tabView = findViewById<RecyclerView>(R.id.rv_home_tab)
        // One column per fragment keeps all the tabs in a single row.
        tabView.layoutManager = GridLayoutManager(this, fragments.size)
        tabView.adapter = tabAdapter
        tabAdapter.setData(mutableListOf("首页", "我的"))
    }

    override fun initData() {
        // A missing or unknown class gives indexOf -1, which becomes tab 0; LoginFragment gives 1.
        // setSelected also calls switchFragment, so this puts the first fragment in place.
        tabAdapter.setSelected(fragments.indexOf(intent.getSerializableExtra(INTENT_KEY_FRAGMENT)).coerceAtLeast(0))
    }

    private fun switchFragment(position: Int) {
        // Replacing by class lets the fragment manager create a new instance on every switch.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_home_container, fragments[position], null)
            .commit()
    }
}
