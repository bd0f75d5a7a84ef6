/*
 * Plays four short sound effects through one shared SoundPool, gated by the stored music
 * preference. loadData must run first: it builds the pool and records each loaded sound id in a
 * map under a fixed number from 1 to 4. Each play method looks up its number and plays that sound
 * once. Until loadData has set the pool, the play methods do nothing.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dorrofen.game.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 所有声音
 */
public final class SoundPoolHelper {

    @NotNull
    public static final SoundPoolHelper.Companion Companion = new SoundPoolHelper.Companion((DefaultConstructorMarker)null);
    @Nullable
    private static SoundPool soundPool;
    /**
     * Maps the fixed numbers 1 to 4 to the ids that SoundPool.load returned; only loadData fills
     * it.
     */
    @NotNull
    private static final HashMap<Integer, Integer> soundIds = new HashMap();

    public static final SoundPool getSoundPool() {
        return SoundPoolHelper.soundPool;
    }

    public static final HashMap getSoundIds() {
        return SoundPoolHelper.soundIds;
    }

    public static final void setSoundPool(SoundPool pool) {
        SoundPoolHelper.soundPool = pool;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean getMusicOnOff(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Sound is on only when the stored music value reads as "1". Because the default is
            // the String "1", an unset key counts as on, and the value must be stored as a String
            // since getValue reads it with getString.
            return Intrinsics.areEqual(SharedPrefs.getValue(context, "music", "1").toString(), "1");
        }

        public final void loadData(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most two of these sounds play at the same time.
            builder.setMaxStreams(2);
            AudioAttributes.Builder builder2 = new AudioAttributes.Builder();
            // Routes playback to the music stream, so the media volume controls these effects.
            builder2.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(builder2.build());
            // Each call replaces the shared pool and then loads all four sounds into the new one.
            SoundPoolHelper.setSoundPool(builder.build());
            Integer soundId;
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                // load returns an id at once while decoding continues in the background, so a play
                // call made before loading finishes may be silent.
                soundId = pool.load(context, R.raw.coin_01,1);
                SoundPoolHelper.getSoundIds().put(1, soundId);
            }

            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.star_01,1);
                SoundPoolHelper.getSoundIds().put(2, soundId);
            }
            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.star_03,1);
                SoundPoolHelper.getSoundIds().put(3, soundId);
            }
            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.bonus_03,1);
                SoundPoolHelper.getSoundIds().put(4, soundId);
            }

        }

        public final void playGetPoint(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.getMusicOnOff(context)) {
                return;
            }
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                // Plays sound 4 at full left and right volume, priority 0, no loop and normal
                // rate; each play method below uses the same arguments.
                pool.play((Integer)SoundPoolHelper.getSoundIds().get(4), 1.0F, 1.0F, 0, 0, 1.0F);
            }

        }

        public final void playKeyTone(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.getMusicOnOff(context)) {
                return;
            }
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                pool.play((Integer)SoundPoolHelper.getSoundIds().get(1), 1.0F, 1.0F, 0, 0, 1.0F);
            }

        }

        public final void playStartGame(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.getMusicOnOff(context)) {
                return;
            }
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                pool.play((Integer)SoundPoolHelper.getSoundIds().get(2), 1.0F, 1.0F, 0, 0, 1.0F);
            }

        }

        public final void playErrorMusic(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.getMusicOnOff(context)) {
                return;
            }
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                // Sound 3 is the star_03 resource, the third one loaded in loadData.
                pool.play((Integer)SoundPoolHelper.getSoundIds().get(3), 1.0F, 1.0F, 0, 0, 1.0F);
            }

        }

    }
}
