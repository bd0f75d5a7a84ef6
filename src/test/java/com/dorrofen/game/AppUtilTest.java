/*
 * Robolectric tests for the app.util helpers. They check that all four SoundPoolHelper sounds are
 * held back by the music preference, and that SharedPrefs returns each value type it supports.
 * Both tests share Robolectric's application as the context.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import app.util.SharedPrefs;
import app.util.SoundPoolHelper;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void playAll() {
        SoundPoolHelper.Companion.playKeyTone(context);
        SoundPoolHelper.Companion.playStartGame(context);
        SoundPoolHelper.Companion.playErrorMusic(context);
        SoundPoolHelper.Companion.playGetPoint(context);
    }

    @Test
    public void soundsPlayOnlyWhileMusicIsOn() {
        // The shadow records every resource played, so plays can be checked without audio.
        ShadowSoundPool pool = shadowOf(SoundPoolHelper.getSoundPool());
        int[] sounds = {R.raw.coin_01, R.raw.star_01, R.raw.star_03, R.raw.bonus_03};
        // With music set to "0", none of the four play calls may reach the pool.
        SharedPrefs.putValue(context, "music", "0");
        playAll();
        for (int sound : sounds) {
            assertFalse(pool.wasResourcePlayed(sound));
        }
        // Recorded plays are never cleared, so the "off" checks must come before this; afterwards
        // each sound must have been played.
        SharedPrefs.putValue(context, "music", "1");
        playAll();
        for (int sound : sounds) {
            assertTrue(pool.wasResourcePlayed(sound));
        }
    }

    @Test
    public void preferencesKeepEachListedType() {
        // Each value is paired with a default of the same type (7 with 0, 9L with 0L), and it must
        // come back equal, which also means the same boxed type.
        Object[] values = {"text", 7, true, 1.5f, 9L};
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            SharedPrefs.putValue(context, "key" + i, values[i]);
            assertEquals(values[i], SharedPrefs.getValue(context, "key" + i, defaults[i]));
        }
        // A double is not one of the kept types: reading it back gives the default, "none".
        SharedPrefs.putValue(context, "double", 2.5d);
        assertEquals("none", SharedPrefs.getValue(context, "double", "none"));
        // Asking with a double default for a key that holds a string gives null, not the default.
        assertNull(SharedPrefs.getValue(context, "key0", 0d));
    }
}
