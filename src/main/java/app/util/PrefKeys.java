/*
 * Holds the string keys used for stored preferences, plus one mutable shared path string. The path
 * is read and written through static accessors or through the Companion methods that forward to
 * them.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class PrefKeys {

    @NotNull
    public static final String TOKEN = "token";
    @NotNull
    public static final String OPEN_ID = "openId";
    @NotNull
    public static final String AVATAR = "avatar";
    @NotNull
    public static final String USER_NAME = "userName";
    @NotNull
    public static final String MUSIC = "music";
    @NotNull
    public static final String PRIVACY = "privacy";
    @NotNull
    public static final String RECOMMEND = "recommend";
    @NotNull
    public static final PrefKeys.Companion Companion = new PrefKeys.Companion((DefaultConstructorMarker)null);
    /**
     * Starts as an empty string from the static block below; the static setter accepts any value
     * passed to it.
     */
    @NotNull
    private static String path;

    public static final String getPath() {
        return PrefKeys.path;
    }

    public static final void setPath(String value) {
        PrefKeys.path = value;
    }

    static {
        path = "";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getPath() {
            return PrefKeys.getPath();
        }

        /**
         * Throws on null through the Kotlin check, unlike the static setPath it forwards to.
         */
        public final void setPath(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            PrefKeys.setPath(value);
        }

    }
}
