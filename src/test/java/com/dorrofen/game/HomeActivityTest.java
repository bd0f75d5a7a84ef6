/*
 * Launches HomeActivity the way the app does, through start, by taking the intent Robolectric
 * recorded and building the activity from it. It then checks which tab is drawn as selected and
 * which fragment fills the container. Selection is judged by title size and line visibility, the
 * two things TabAdapter's bind changes.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrofen.game.ui.activity.HomeActivity;
import com.dorrofen.game.ui.activity.PlayActivity;
import com.dorrofen.game.ui.fragment.HomeFragment;
import com.dorrofen.game.ui.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts HomeActivity as HomeActivity.start(context, fragmentClass) asks for it. */
    private HomeActivity startOn(Class<? extends Fragment> fragmentClass) {
        HomeActivity.Companion.start(RuntimeEnvironment.getApplication(), fragmentClass);
        // Under Robolectric, start only records the intent; building from that intent keeps the
        // fragment extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Runs the fragment transaction that setSelected committed, which waits on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void assertSelectedTab(HomeActivity home, int selected) {
        RecyclerView tabs = home.findViewById(R.id.rv_home_tab);
        // Two tabs, matching the two titles HomeActivity sets.
        for (int i = 0; i < 2; i++) {
            View tab = tabs.findViewHolderForAdapterPosition(i).itemView;
            // getDimension gives pixels, like getTextSize; the 0.5 tolerance absorbs rounding.
            float size = home.getResources().getDimension(i == selected ? R.dimen.sp_15 : R.dimen.sp_14);
            assertEquals(size, ((TextView) tab.findViewById(R.id.tv_tab_sliding_title)).getTextSize(), 0.5f);
            assertEquals(i == selected, tab.findViewById(R.id.v_tab_sliding_line).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void firstTabStartsPlay() {
        HomeActivity home = startOn(HomeFragment.class);
        assertSelectedTab(home, 0);
        assertEquals("首页", ((TextView) ((RecyclerView) home.findViewById(R.id.rv_home_tab))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tab_sliding_title)).getText().toString());
        // The play button is in HomeFragment's view, so finding it also shows that tab 0 put that
        // fragment in place.
        home.findViewById(R.id.btn_home_play).performClick();
        // The fragment starts the activity from the button's context, which is this activity.
        assertEquals(PlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithLoginFragmentSelectsThatTab() {
        HomeActivity home = startOn(LoginFragment.class);
        // LoginFragment is at index 1 of HomeActivity's fragments, so tab 1 must be selected.
        assertSelectedTab(home, 1);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_container) instanceof LoginFragment);
    }
}
