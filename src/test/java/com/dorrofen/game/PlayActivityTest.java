/*
 * Drives PlayActivity against the server that GameServerTest starts. Each test waits for a level's
 * five options to arrive, then taps cells in the two grids and checks texts, backgrounds, toasts
 * and started activities. Replies come back on a network thread, so every step that follows a
 * request waits with waitFor or idles the main looper before asserting. Cells are read through
 * their view holders, so a check only works on cells that have been laid out.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrofen.game.ui.activity.HowPlayActivity;
import com.dorrofen.game.ui.activity.PlayActivity;

import app.util.SoundPoolHelper;
import idioms.ui.adapter.IdiomsPlayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest extends GameServerTest {

    private PlayActivity play;

    private void startLevel() throws InterruptedException {
        // setup takes the activity to resumed, after which the test waits for the first level's
        // options.
        play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        waitFor(() -> play.getDataAnswerIdioms().size() == 5);
        // Data arriving isn't enough: this idle lets the adapters lay out the cells before tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View cell(int grid, int position) {
        RecyclerView recyclerView = play.findViewById(grid);
        // The holder is null, and this throws, when the position hasn't been laid out.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int grid, int position) {
        return ((TextView) cell(grid, position)).getText().toString();
    }

    /**
     * Drawables loaded from the same resource share a constant state, so comparing states tells
     * which resource a background came from.
     */
    private boolean background(int grid, int position, int resId) {
        return cell(grid, position).getBackground().getConstantState()
                == play.getResources().getDrawable(resId).getConstantState();
    }

    @Test
    public void wrongThenRightOptionFinishesTheLevel() throws InterruptedException {
        startLevel();
        assertEquals("第1关", ((TextView) play.findViewById(R.id.tv_level)).getText().toString());
        // Cell 0 is the blank, empty and selected; the next three cells hold the idiom's other
        // characters.
        assertEquals("", text(R.id.rv_play_idioms_list, 0));
        assertEquals("心一意", text(R.id.rv_play_idioms_list, 1) + text(R.id.rv_play_idioms_list, 2) + text(R.id.rv_play_idioms_list, 3));
        assertTrue(background(R.id.rv_play_idioms_list, 0, R.mipmap.play_bg_choose));
        assertTrue(background(R.id.rv_play_idioms_list, 1, R.mipmap.play_bg_normal));
        // The option positions aren't assumed; the right one is whichever option reads 一.
        int right = play.getDataAnswerIdioms().indexOf("一");
        // The next index, wrapped over the five options, so it always names a different option;
        // for example, right 4 gives wrong 0.
        int wrong = (right + 1) % 5;

        cell(R.id.rv_play_answer, wrong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong pick still fills the blank and shows an error toast, without moving on.
        assertEquals(play.getDataAnswerIdioms().get(wrong), text(R.id.rv_play_idioms_list, 0));
        assertEquals("答案有误，请仔细检查", ShadowToast.getTextOfLatestToast());

        cell(R.id.rv_play_answer, right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            // All four cells of the idiom, including the filled blank, take the right-answer
            // background.
            assertTrue(background(R.id.rv_play_idioms_list, i, R.mipmap.play_bg_right));
        }
        // This toast waits on the server's reply; the 10 points in its text come from that reply.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("回答正确"));
        assertEquals("回答正确，恭喜您获得10积分,一秒后自动进入下一关", ShadowToast.getTextOfLatestToast());
        // A second tap while the next level waits is not submitted again
        cell(R.id.rv_play_answer, right).performClick();
        // The sleep gives a second request time to reach the server and return; the toast count
        // staying at 2 (error, then success) shows none was made.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        // Moves the looper's clock forward one second, so the delayed switch to the next level
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "第2关".equals(((TextView) play.findViewById(R.id.tv_level)).getText().toString()));
        waitFor(() -> play.getDataAnswerIdioms().size() == 5);
        // The new level's answer must be among its options.
        assertNotEquals(-1, play.getDataAnswerIdioms().indexOf(play.getMAnswer()));
    }

    @Test
    public void failedReloadToastsItsMessageAndEmptiesBothGrids() throws InterruptedException {
        startLevel();
        // With the server stopped, the reload's request fails.
        server.stop(0);
        play.findViewById(R.id.tv_reset).performClick();
        // After the failure toast, both grids must be empty, so nothing from the old level stays
        // on screen.
        waitFor(() -> "获取关卡失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) play.findViewById(R.id.rv_play_idioms_list)).getChildCount());
        assertEquals(0, ((RecyclerView) play.findViewById(R.id.rv_play_answer)).getChildCount());
    }

    @Test
    public void resetReloadsHelpOpensTheRulesAndBackLeaves() throws InterruptedException {
        startLevel();
        // A pick is made first, so reset has something to undo.
        cell(R.id.rv_play_answer, 0).performClick();
        play.findViewById(R.id.tv_reset).performClick();
        // Reset plays star_01 and clears the options at once, before the new reply arrives.
        assertTrue(shadowOf(SoundPoolHelper.getSoundPool()).wasResourcePlayed(R.raw.star_01));
        assertEquals(0, play.getDataAnswerIdioms().size());
        waitFor(() -> play.getDataAnswerIdioms().size() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload the blank is empty again, and the level number hasn't changed.
        assertEquals("", text(R.id.rv_play_idioms_list, 0));
        assertEquals("第1关", ((TextView) play.findViewById(R.id.tv_level)).getText().toString());

        play.findViewById(R.id.tv_help).performClick();
        Intent help = shadowOf(play).getNextStartedActivity();
        assertEquals(HowPlayActivity.class.getName(), help.getComponent().getClassName());
        // Building the help screen from the recorded intent checks that it starts without extras.
        Robolectric.buildActivity(HowPlayActivity.class, help).setup();

        play.findViewById(R.id.iv_back).performClick();
        // The back icon finishes this screen.
        assertTrue(play.isFinishing());
    }

    @Test
    public void tapMovesTheSelectionUnlessTheListenerRefuses() throws InterruptedException {
        startLevel();
        // The adapter is taken from the grid, since the test replaces its listener below.
        IdiomsPlayAdapter adapter = (IdiomsPlayAdapter) ((RecyclerView) play.findViewById(R.id.rv_play_idioms_list)).getAdapter();
        cell(R.id.rv_play_idioms_list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on another idiom cell moves the selection there, as long as the listener allows
        // it.
        assertEquals(2, adapter.getSelectedPosition());
        assertTrue(background(R.id.rv_play_idioms_list, 2, R.mipmap.play_bg_choose));
        assertTrue(background(R.id.rv_play_idioms_list, 0, R.mipmap.play_bg_normal));

        // A listener that returns false refuses the move, so the selection must stay at 2.
        adapter.setOnIdiomsListener(position -> false);
        cell(R.id.rv_play_idioms_list, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getSelectedPosition());
    }
}
