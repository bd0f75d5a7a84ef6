package com.dorrofen.game.ui.fragment

import androidx.fragment.app.Fragment
import com.dorrofen.game.R

/**
 * 「我的」：提示玩家登录
 */
class LoginFragment : Fragment(R.layout.login_fragment)
