/*
 * Home tab fragment: the constructor supplies its layout, and onViewCreated makes the play button
 * start PlayActivity from the button's own context.
 */
package com.dorrofen.game.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrofen.game.R;
import com.dorrofen.game.ui.activity.PlayActivity;

/**
 * 「首页」：开始闯关
 */
public final class HomeFragment extends Fragment {

    public HomeFragment() {
        super(R.layout.home_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_home_play).setOnClickListener(v -> PlayActivity.Companion.start(v.getContext()));
    }
}
