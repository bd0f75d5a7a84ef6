package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dorrofen.game.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 所有声音
 */
@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/dorrofen/game/utils/SoundPoolUtils;", "", "()V", "Companion", "app_vivoRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SoundPoolHelper {

    @NotNull
    public static final SoundPoolHelper.Companion Companion = new SoundPoolHelper.Companion((DefaultConstructorMarker)null);
    @Nullable
    private static SoundPool soundPool;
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

    @Metadata(d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R*\u0010\u0005\u001a\u001e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0006j\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007`\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/dorrofen/game/utils/SoundPoolUtils$Companion;", "", "()V", "mSoundPool", "Landroid/media/SoundPool;", "soundID", "Ljava/util/HashMap;", "", "Lkotlin/collections/HashMap;", "getMusicOnOff", "", "context", "Landroid/content/Context;", "loadData", "", "playErrorMusic", "playGetPoint", "playKeyTone", "playStartGame", "app_vivoRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean getMusicOnOff(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return Intrinsics.areEqual(SharedPrefs.getValue(context, "music", "1").toString(), "1");
        }

        public final void loadData(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2);
            AudioAttributes.Builder builder2 = new AudioAttributes.Builder();
            builder2.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(builder2.build());
            SoundPoolHelper.setSoundPool(builder.build());
            Object previous;
            Integer soundId;
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.coin_01,1);
                previous = SoundPoolHelper.getSoundIds().put(1, soundId);
            }

            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.star_01,1);
                previous = SoundPoolHelper.getSoundIds().put(2, soundId);
            }
            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.star_03,1);
                previous = SoundPoolHelper.getSoundIds().put(3, soundId);
            }
            pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
                soundId = pool.load(context, R.raw.bonus_03,1);
                previous = SoundPoolHelper.getSoundIds().put(4, soundId);
            }

        }

        public final void playGetPoint(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.getMusicOnOff(context)) {
                return;
            }
            SoundPool pool = SoundPoolHelper.getSoundPool();
            if (pool != null) {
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
                pool.play((Integer)SoundPoolHelper.getSoundIds().get(3), 1.0F, 1.0F, 0, 0, 1.0F);
            }

        }

    }
}
